// Stand-in for the host program's presenter of the header of an app (template) message, which also marks messages only the user sees.
package us.zoom.proguard

import android.view.View
import com.belrozo.videobox.view.mm.MMMessageItem
import com.belrozo.videobox.view.mm.message.messageHeader.AbsMessageTitlebar

class TemplateMessageDataHelper(private val titlebar: AbsMessageTitlebar) : MMMessageDataPresenter(titlebar) {
    override fun setMessageItem(data: MMMessageItem) {
        super.setMessageItem(data)
        titlebar.setVisibleToYouVisibility(if (data.isE2EMessage) View.VISIBLE else View.GONE)
    }
}
