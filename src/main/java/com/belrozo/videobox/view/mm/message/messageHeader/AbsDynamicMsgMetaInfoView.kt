/*
 * Titlebar variant that always builds its children in code: getLayoutResource() returns 0, so the
 * base setup never inflates a layout. Its data helper is an MMMessageDataPresenter bound to this
 * view, and callers can register an update listener on it.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.util.AttributeSet
import us.zoom.proguard.MMMessageDataPresenter
import us.zoom.proguard.MessageDataHelper
import us.zoom.proguard.OnMsgInfoViewUpdatedListener

@Suppress("SpellCheckingInspection")
abstract class AbsDynamicMsgMetaInfoView(
    context: Context,
    attrs: AttributeSet? = null,
    displayMode: Int = AbsMessageTitlebar.TYPE_DYNAMIC
) : AbsMessageTitlebar(context, attrs, displayMode) {

    override val dataHelper: MessageDataHelper = MMMessageDataPresenter(this)

    override fun getLayoutResource(): Int {
        return 0
    }

    fun setOnTitlebarUpdatedListener(onMsgInfoViewUpdatedListener: OnMsgInfoViewUpdatedListener) {
        // The type check keeps the call valid if a subclass overrides dataHelper with another
        // helper.
        if (dataHelper is MMMessageDataPresenter) {
            (dataHelper as MMMessageDataPresenter).setOnMsgInfoViewUpdatedListener(onMsgInfoViewUpdatedListener)
        }
    }

}
