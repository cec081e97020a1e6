// Stand-in for the host program's parsed content of a draft: its text and the @-mentions in it.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos

class DraftContent(val text: String?, val atInfos: List<AtInfo>?) {

    class AtInfo(val jid: String, val type: Int, val positionStart: Int, val positionEnd: Int)

    companion object {
        /**
         * Mentions are the "@name" words of the text whose name is the jid of a mention the draft
         * already records, or, failing that, plain "@word" with the word as jid (type 0).
         */
        @JvmStatic
        fun parse(info: ZMsgProtos.DraftItemInfo?): DraftContent? {
            if (info == null) return null
            val text = info.draft
            val known = info.msgInputs.messageAtInfoListList
            val ats = Regex("@(\\w+)").findAll(text).map { m ->
                val hit = known.firstOrNull { it.positionStart == m.range.first }
                AtInfo(hit?.jid ?: m.groupValues[1], hit?.type ?: 0, m.range.first, m.range.last + 1)
            }.toList()
            return DraftContent(text, ats)
        }
    }
}
