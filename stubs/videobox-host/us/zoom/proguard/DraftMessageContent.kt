// Stand-in for the host program's message content rebuilt from a stored draft (text and mention list).
package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos

class DraftMessageContent(val text: String?, val atInfoList: List<DraftContent.AtInfo>?) {
    companion object {
        @JvmStatic
        fun fromDraftItemInfo(info: ZMsgProtos.DraftItemInfo?): DraftMessageContent? =
            DraftContent.parse(info)?.let { DraftMessageContent(it.text, it.atInfos) }
    }
}
