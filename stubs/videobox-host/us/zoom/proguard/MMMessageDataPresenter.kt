// Stand-in for the host program's presenter that binds a message to its header: sender name, tally label and edited label.
package us.zoom.proguard

import android.view.View
import com.belrozo.videobox.view.mm.MMMessageItem
import com.belrozo.videobox.view.mm.message.messageHeader.AbsMessageTitlebar
import com.belrozo.videobox.view.mm.message.messageHeader.BuddyDecorationUtils

open class MMMessageDataPresenter(private val titlebar: AbsMessageTitlebar) : MessageDataHelper {
    private var listener: OnMsgInfoViewUpdatedListener? = null

    fun setOnMsgInfoViewUpdatedListener(listener: OnMsgInfoViewUpdatedListener?) {
        this.listener = listener
    }

    override fun setMessageItem(data: MMMessageItem) {
        titlebar.setScreenName(data.getDisplayName())
        titlebar.setScreenNameVisibility(if (data.isContinuation) View.GONE else View.VISIBLE)
        titlebar.setTallyFromEnum(BuddyDecorationUtils.getBuddyDecoration(data, data.messengerInst))
        titlebar.setZoomRoomLabelVisibility(if (data.isFromZoomRoom) View.VISIBLE else View.GONE)
        listener?.onMsgInfoViewUpdated()
    }

    override fun setMessageSenderVisible(isVisible: Boolean) {
        titlebar.setScreenNameVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }
}
