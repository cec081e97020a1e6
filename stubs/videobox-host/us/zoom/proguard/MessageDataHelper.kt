// Stand-in for the host program's data binder of a message header (sender name, decorations).
package us.zoom.proguard

import com.belrozo.videobox.view.mm.MMMessageItem

interface MessageDataHelper {
    fun setMessageItem(data: MMMessageItem)

    fun setMessageSenderVisible(isVisible: Boolean)
}
