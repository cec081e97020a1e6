/*
 * Base for a fragment that shows either a reaction-emoji sample strip or a full emoji panel inside
 * a ViewStub, and chatEmojiEnabled picks which one. A subclass supplies the stub and implements
 * onInflated, and inflateViewStub must run only after mViewStub is assigned. The views reach this
 * class through setReactionEmojiSampleView and setEmojiPanelView. The keyboard-panel methods show,
 * hide, pad and query whichever view the flag selects. Clicks from either view go to the
 * OnInflatedListener callbacks, and its enabled flag decides which source is forwarded.
 */
package com.belrozo.videobox.view.mm.sticker.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.emoji.CommonIEmojiPanelView
import com.belrozo.videobox.view.mm.MMMessageItem
import com.belrozo.videobox.view.mm.ReactionEmojiSampleView
import us.zoom.core.data.emoji.CommonEmoji
import us.zoom.core.data.emoji.EmojiIndex
import us.zoom.core.interfaces.emoji.ICommonEmojiClickListener
import us.zoom.proguard.FragmentHost
import us.zoom.proguard.KeyboardPanel

abstract class StickerEmojiPanelFragment : AnimatedStickerFragment(), KeyboardPanel, ICommonEmojiClickListener,
    FragmentHost {

    /**
     * Carries the two click callbacks shared by both views. The enabled flag is not a constructor
     * property, so equals, hashCode and copy ignore it. When it is true only reaction-sample
     * clicks are forwarded, and when it is false only emoji-panel clicks are.
     */
    data class OnInflatedListener(
        val onCommonEmojiClickFunction: ((Boolean, CommonEmoji?, View, Int, CharSequence, Any?) -> Unit)?,
        val onOperateEmojiClickFunction: ((Boolean, EmojiIndex?) -> Unit)?
    ) {

        private var enabled: Boolean = false

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun getEnabled() = enabled
    }

    /**
     * True drives reactionEmojiSampleView and false drives emojiPanelView. Show, hide, padding and
     * click forwarding all branch on it, and refreshChatEmojiEnabled can overwrite it from the
     * messenger.
     */
    private var chatEmojiEnabled: Boolean = false

    private var reactionEmojiSampleView: ReactionEmojiSampleView? = null
    private var emojiPanelView: CommonIEmojiPanelView? = null

    /**
     * lateinit: getRoot and inflateViewStub throw if a subclass has not assigned it first.
     */
    protected lateinit var mViewStub: ViewStub

    /**
     * Records the last height passed to setKeyboardHeight.
     */
    private var paddingBottom: Int = 0
    private var emojiPanelHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    private var onInflatedListener: OnInflatedListener? = null

    protected abstract fun initView(paramContext: Context)

    protected abstract fun onInflated(panelView: View)

    protected fun setChatEmojiEnabled(chatEmojiEnabled: Boolean) {
        this.chatEmojiEnabled = chatEmojiEnabled
    }

    /**
     * The panel has no text input of its own, so it always reports input as shown and dismissing
     * it does nothing.
     */
    override fun isInputShown() = true

    override fun dismissInput() = Unit

    /**
     * A view that has not been set counts as hidden. View.isShown is also false when any ancestor
     * is not visible.
     */
    override fun isPanelShown(): Boolean {
        return if (chatEmojiEnabled) {
            reactionEmojiSampleView?.isShown == true
        } else {
            emojiPanelView?.isShown == true
        }
    }

    override fun getRoot(): View? = mViewStub

    override fun hidePanel() {
        if (chatEmojiEnabled) {
            reactionEmojiSampleView?.visibility = View.GONE
        } else {
            emojiPanelView?.visibility = View.GONE
        }
    }

    override fun setDisallowControlActivityTouch(disallow: Boolean) {
        emojiPanelView?.setDisallowControlActivityTouch(disallow)
    }

    /**
     * The height becomes the selected view's bottom padding, and its other paddings are reset to
     * 0.
     */
    override fun setKeyboardHeight(keyboardHeight: Int) {
        paddingBottom = keyboardHeight
        if (chatEmojiEnabled) {
            reactionEmojiSampleView?.setPadding(0, 0, 0, keyboardHeight)
        } else {
            emojiPanelView?.setPadding(0, 0, 0, keyboardHeight)
        }
    }

    protected fun getEmojiPanelView(): CommonIEmojiPanelView? {
        return emojiPanelView
    }

    override fun showPanel() {
        if (chatEmojiEnabled) {
            reactionEmojiSampleView?.visibility = View.VISIBLE
        } else {
            emojiPanelView?.visibility = View.VISIBLE
        }
    }

    protected fun getEmojiPanelHeight() = emojiPanelHeight

    protected fun getReactionEmojiSampleView() = reactionEmojiSampleView

    protected fun getChatEmojiEnabled() = chatEmojiEnabled

    /** 回调 */

    override fun onCommonEmojiClick(emoji: CommonEmoji?) {
        // Forwards only when a listener exists, its enabled flag is false and the emoji panel view
        // is set. Type 0, empty text and a null extra fill the arguments that a reaction click
        // would supply.
        val inflatedListener = onInflatedListener
        if (inflatedListener != null && !inflatedListener.getEnabled()) {

            emojiPanelView?.let { emojiPanelView ->
                inflatedListener.onCommonEmojiClickFunction?.invoke(
                    chatEmojiEnabled,
                    emoji,
                    emojiPanelView,
                    0,
                    "",
                    null
                )
            }
        }
    }

    override fun onZoomEmojiClick(emoji: EmojiIndex?) {
        val inflatedListener = onInflatedListener
        if (inflatedListener != null && !inflatedListener.getEnabled()) {

            inflatedListener.onOperateEmojiClickFunction?.invoke(chatEmojiEnabled, emoji)
        }
    }

    fun refreshChatEmojiEnabled() {
        // A null messenger leaves the current flag unchanged.
        val zoomMessenger: ZoomMessenger? = getMessengerInst().zoomMessenger
        if (zoomMessenger != null) {
            chatEmojiEnabled = zoomMessenger.isSelectedChatEmojiEnabled
        }
    }

    fun inflateViewStub() {
        // The listener is registered before inflate so that onInflated sees the inflated view. A
        // ViewStub inflates only once, so a second call throws IllegalStateException.
        mViewStub.apply {
            setOnInflateListener { stub, inflated -> onViewInflated(stub, inflated) }
            inflate()
        }
    }

    fun setupReactionEmojiSample() {
        // Throws NullPointerException unless setReactionEmojiSampleView ran first. Enables delete
        // and disables the more-action button before attaching the listener.
        reactionEmojiSampleView!!.let {
            it.setDeleteEnable(true)
            it.setMoreActionEnable(false)
            it.setOnReactionEmojiSampleListener(object : ReactionEmojiSampleView.OnReactionEmojiSampleListener {

                override fun onReactionEmojiClick(
                    view: View,
                    type: Int,
                    emoji: CharSequence,
                    any: Any
                ) {
                    val inflatedListener = onInflatedListener
                    // Mirror of the panel path: reaction clicks pass through only when the
                    // listener's enabled flag is true. They carry a null CommonEmoji plus the
                    // view, type, text and extra from the sample view.
                    if (inflatedListener != null && inflatedListener.getEnabled()) {
                        inflatedListener.onCommonEmojiClickFunction?.invoke(
                            chatEmojiEnabled,
                            null,
                            view,
                            type,
                            emoji,
                            any
                        )
                    }
                }

                override fun onOperateClick() {
                    val inflatedListener = onInflatedListener
                    // The operate button forwards with a null EmojiIndex.
                    if (inflatedListener != null && inflatedListener.getEnabled()) {
                        inflatedListener.onOperateEmojiClickFunction?.invoke(
                            chatEmojiEnabled,
                            null
                        )
                    }
                }

                override fun onMoreActionClick(messageItem: MMMessageItem) {
                    //ignore
                }
            })
        }
    }

    fun setOnInflatedListener(onInflatedListener: OnInflatedListener) {
        this.onInflatedListener = onInflatedListener
    }

    protected fun setEmojiPanelHeight(emojiPanelHeight: Int) {
        this.emojiPanelHeight = emojiPanelHeight
    }

    protected fun setReactionEmojiSampleView(reactionEmojiSampleView: ReactionEmojiSampleView?) {
        this.reactionEmojiSampleView = reactionEmojiSampleView
    }

    protected fun setEmojiPanelView(emojiPanelView: CommonIEmojiPanelView?) {
        this.emojiPanelView = emojiPanelView
    }

    /**
     * The stub argument is dropped, so subclasses receive only the inflated view.
     */
    private fun onViewInflated(stub: ViewStub?, inflated: View) {
        onInflated(inflated)
    }
}
