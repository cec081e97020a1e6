/*
 * Base header view for ordinary messages. It inflates the sender titlebar layout, creates no emoji
 * text view, and routes data binding through an MMMessageDataPresenter built around this view.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.util.AttributeSet
import com.belrozo.videobox.view.ZMSimpleEmojiTextView
import us.zoom.proguard.MMMessageDataPresenter
import us.zoom.proguard.MessageDataHelper
import us.zoom.proguard.OnMsgInfoViewUpdatedListener
import us.zoom.videomeetings.R

abstract class CommMsgMetaInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbsMessageTitlebar(context, attrs) {

    /**
     * Built once with this view. dataHelper always returns it, and the listener setter forwards to
     * it.
     */
    private var titlebarHelper: MMMessageDataPresenter = MMMessageDataPresenter(this)

    override val dataHelper: MessageDataHelper
        get() = titlebarHelper

    override fun createEmojiTextView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ): ZMSimpleEmojiTextView? {
        // A null result means no emoji text view is created for this header.
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.zm_message_titlebar_sender
    }

    fun setOnTitlebarUpdatedListener(onMsgInfoViewUpdatedListener: OnMsgInfoViewUpdatedListener) {
        titlebarHelper.setOnMsgInfoViewUpdatedListener(onMsgInfoViewUpdatedListener)
    }

}
