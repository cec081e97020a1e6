/*
 * Hosts a StickerInputView as the fragment's view and exposes it to a keyboard-panel host.
 * Settings and listeners handed in before the view exists are kept in fields. onCreateView builds
 * the view with the dark-UI flag, and onViewCreated pushes the rest onto it, so listener setters
 * take effect only if called before the view is created. After that, most public methods forward
 * straight to the view. While the view is null they do nothing or return false or 0. showPanel and
 * hidePanel toggle the root container, the fragment itself through a transaction, and the view
 * together.
 */
package com.belrozo.videobox.view.mm.sticker.stickerV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.belrozo.videobox.view.GiphyPreviewView
import com.belrozo.videobox.view.mm.sticker.StickerInputView
import us.zoom.proguard.FragmentHost
import us.zoom.proguard.KeyboardPanel
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.OnGiphySelectListener
import us.zoom.proguard.TransactionType
import us.zoom.proguard.startSafeTransaction

abstract class StickerInputViewFragment : AnimatedStickerFragment(), KeyboardPanel, FragmentHost {

    /** 表情相关 */
    private var stickerInputView: StickerInputView? = null
    /**
     * The fields from here down hold configuration until onViewCreated copies it onto the view.
     */
    private var privateStickerSelectListener: StickerInputView.OnPrivateStickerSelectListener? = null
    private var giphySelectListener: OnGiphySelectListener? = null
    private var stickerInputViewIsDarkUI = false
    private var giphyPreviewItemClickListener: GiphyPreviewView.GiphyPreviewItemClickListener? = null
    private var giphyPreviewBackClickListener: StickerInputView.OnGiphyPreviewBackClickListener? = null
    private var sendClickListener: View.OnClickListener? = null
    private var emojiEditText: EditText? = null
    private var stickerRootView: ViewGroup? = null
    private var availableStatusChangedListener: StickerInputView.OnAvailableStatusChangedListener? = null
    private var mOnsearchListener: GiphyPreviewView.OnSearchListener? = null
    /**
     * The emoji, sticker and giphy visibility values are both stored and applied at once by their
     * setters. onViewCreated applies them again to a newly created view.
     */
    private var stickerInputShowEmoji = true
    private var stickerInputShowSticker = false
    private var stickerInputViewGiphyVisibility = 0
    /**
     * Set to true by markPreviewShown. Because it is a public var, callers can also change it
     * directly.
     */
    var isGiphyPreviewShown = false

    fun setEmojiVisible(visible : Boolean) {
        stickerInputShowEmoji = visible
        getStickerInputView()?.setShowEmoji(visible)
    }

    fun setStickerVisible(visible : Boolean) {
        stickerInputShowSticker = visible
        getStickerInputView()?.setShowSticker(visible)
    }

    /**
     * Stored only: the flag reaches the view at construction and in onViewCreated, so a change
     * after creation does not reach the current view.
     */
    fun setDarkUI(isDarkUI: Boolean) {
        stickerInputViewIsDarkUI = isDarkUI
    }

    /**
     * Giphy search results are forwarded to the view and dropped while it is null.
     */
    fun Indicate_GetGIFFromGiphyResultIml(iSearchType: Int, requestId: String?, gifs: List<String>?, keyWord: String?, offset: String?) {
        getStickerInputView()?.indicateGetGifFromGiphyResult(iSearchType, requestId, gifs, keyWord, offset)
    }

    fun Indicate_GetHotGiphyInfoResult(iSearchType: Int, requestId: String?, gifs: List<String>?, keyWord: String?, token: String?) {
        getStickerInputView()?.indicateGetHotGiphyInfoResult(iSearchType, requestId, gifs, keyWord, token)
    }

    /**
     * Reports false when the view has not been created yet.
     */
    override fun isInputShown(): Boolean {
        return getStickerInputView()?.isStickerInputShown() ?: false
    }

    override fun dismissInput() {
        getStickerInputView()?.dismissInput()
    }

    override fun isPanelShown(): Boolean {
        return getStickerInputView()?.isShown() ?: false
    }

    /**
     * These private-sticker and sticker-status callbacks forward to the view and are lost if it
     * does not exist yet.
     */
    fun OnDiscardPrivateSticker(result: Int, stickerId: String?) {
        getStickerInputView()?.onDiscardPrivateSticker(result, stickerId)
    }

    fun OnMakePrivateSticker(result: Int, stickerId: String?, stickerPath: String?) {
        getStickerInputView()?.onMakePrivateSticker(result, stickerId, stickerPath)
    }

    fun OnPrivateStickersUpdated() {
        getStickerInputView()?.onPrivateStickersUpdated()
    }

    fun onStickerStatusChanged(stickerId: String?, status: Int, info: String?) {
        getStickerInputView()?.onStickerStatusChanged(stickerId, status, info)
    }

    fun onStickerResult(result: Int, stickerId: String?, path: String?) {
        getStickerInputView()?.onStickerResult(result, stickerId, path)
    }

    override fun getRoot(): View? {
        return getStickerInputView()
    }

    fun showGiphySearchResult(str: String?, i: Int) {
        getStickerInputView()?.showGiphySearchResult(str, i)
    }

    override fun hidePanel() {
        // The fragment must be added before a transaction can run. The container is hidden first,
        // then the fragment, then the view itself.
        if (!isAdded) return
        stickerRootView?.visibility = View.GONE
        startSafeTransaction(TransactionType.Mode.STANDARD) {
            hide(this@StickerInputViewFragment)
        }
        getStickerInputView()?.visibility = View.GONE
    }

    override fun setDisallowControlActivityTouch(disallow: Boolean) {
        getStickerInputView()?.setDisallowControlActivityTouch(disallow)
    }

    override fun setKeyboardHeight(keyboardHeight: Int) {
        getStickerInputView()?.setKeyboardHeight(keyboardHeight)
    }

    protected fun getStickerInputView(): StickerInputView? {
        return stickerInputView
    }

    override fun showPanel() {
        // Same order as hidePanel, but making each one visible.
        if (!isAdded) return
        stickerRootView?.visibility = View.VISIBLE
        startSafeTransaction(TransactionType.Mode.STANDARD) {
            show(this@StickerInputViewFragment)
        }
        getStickerInputView()?.visibility = View.VISIBLE
    }

    /**
     * Returns 0 when the view does not exist.
     */
    fun getStickerMode(): Int {
        return getStickerInputView()?.mode ?: 0
    }

    fun isStickerInputShown(): Boolean {
        return getStickerInputView()?.isStickerInputShown() ?: false
    }

    fun isGiphyShown(): Boolean {
        return getStickerInputView()?.isGiphyShown() ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // context!! throws if the fragment is not attached. The dark-UI flag is fixed at
        // construction.
        val view = StickerInputView(getMessengerInst(), getNavContext(), context!!, stickerInputViewIsDarkUI)
        // LinearLayout params with full width and content height.
        view.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Keeping the view here lets every forwarding method and getRoot reach it.
        stickerInputView = view
        return view
    }

    override fun onResume() {
        super.onResume()
        // The view's onResume runs after the fragment's own.
        getStickerInputView()?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the buffered settings. Every listener is passed even when null, except the send
        // listener, which is applied only when set.
        getStickerInputView()?.let { stickerInputView ->
            stickerInputView.setEmojiInputEditText(emojiEditText)
            stickerInputView.setOnPrivateStickerSelectListener(privateStickerSelectListener)
            stickerInputView.setmOnGiphySelectListener(giphySelectListener)
            stickerInputView.setmOnGiphyPreviewBackClickListener(giphyPreviewBackClickListener)
            sendClickListener?.let { stickerInputView.setmOnSendClickListener(it) }
            stickerInputView.setmGiphyPreviewItemClickListener(giphyPreviewItemClickListener)
            stickerInputView.setOnAvailableStatusChangedListener(availableStatusChangedListener)
            stickerInputView.setOnsearchListener(mOnsearchListener)
            stickerInputView.setShowEmoji(stickerInputShowEmoji)
            stickerInputView.setShowSticker(stickerInputShowSticker)
            stickerInputView.setGiphyVisibility(stickerInputViewGiphyVisibility)
            stickerInputView.setIsDarkUI(stickerInputViewIsDarkUI)
        }
    }

    fun markPreviewShown() {
        isGiphyPreviewShown = true
    }

    /**
     * 下面是宿主使用StickerInputView的时候需要调用的方法
     */

    fun clearStickerInput() {
        getStickerInputView()?.clear()
    }

    fun refreshStickerInput() {
        getStickerInputView()?.refresh()
    }

    /**
     * 释放资源
     */
    fun releaseStickerInput() {
        getStickerInputView()?.release()
    }
    /**
     * This and the listener setters below only store the listener. onViewCreated hands it to the
     * view.
     */
    fun setOnAvailableStatusChangedListener(onAvailableStatusChangedListener: StickerInputView.OnAvailableStatusChangedListener?) {
        availableStatusChangedListener = onAvailableStatusChangedListener
    }

    /**
     * Lets a subclass replace the view reached by the forwarding methods and getRoot.
     */
    protected fun setStickerInputView(stickerInputView: StickerInputView?) {
        this.stickerInputView = stickerInputView
    }

    fun setOnPrivateStickerSelectListener(listener: StickerInputView.OnPrivateStickerSelectListener) {
        privateStickerSelectListener = listener
    }

    fun setOnSearchListener(mOnsearchListener: GiphyPreviewView.OnSearchListener) {
        this.mOnsearchListener = mOnsearchListener
    }

    fun setmGiphyPreviewItemClickListener(mGiphyPreviewItemClickListener: GiphyPreviewView.GiphyPreviewItemClickListener) {
        this.giphyPreviewItemClickListener = mGiphyPreviewItemClickListener
    }

    fun setmOnGiphyPreviewBackClickListener(mOnGiphyPreviewBackClickListener: StickerInputView.OnGiphyPreviewBackClickListener) {
        giphyPreviewBackClickListener = mOnGiphyPreviewBackClickListener
    }

    fun setmOnGiphySelectListener(mOnGiphySelectListener: OnGiphySelectListener) {
        giphySelectListener = mOnGiphySelectListener
    }

    fun setmOnSendClickListener(mOnSendClickListener: View.OnClickListener) {
        this.sendClickListener = mOnSendClickListener
    }

    /**
     * Not stored, so it has no effect before the view exists and is not applied again to a
     * recreated view.
     */
    fun setGiphyPreviewSendButtonVisibility(visibilty: Int) {
        val stickerInputView: StickerInputView? = getStickerInputView()
        stickerInputView?.setGiphyPreviewViewSendbuttonVisibility(visibilty)
    }

    fun setGiphyVisibility(giphyVisibility: Int) {
        stickerInputViewGiphyVisibility = giphyVisibility
        getStickerInputView()?.setGiphyVisibility(giphyVisibility)
    }

    /**
     * Like the send-button setter, this is not stored and acts only on a view that already exists.
     */
    fun setGiphyPreviewVisible(showOrHide: Int) {
        getStickerInputView()?.setmGiphyPreviewVisible(showOrHide)
    }

    /**
     * The container toggled by showPanel and hidePanel. If it is null, only the fragment and the
     * view are toggled.
     */
    fun setStickerRootView(rootView: ViewGroup?) {
        stickerRootView = rootView
    }

    /**
     * Handed to the view only in onViewCreated.
     */
    fun setEmojiInputEditText(emojiInputEditText: EditText?) {
        emojiEditText = emojiInputEditText
    }

    companion object {
        @JvmStatic
        fun isStickerSupported(zmMessengerInst: MessengerInstance): Boolean {
            return StickerInputView.isStickerSupported(zmMessengerInst)
        }
    }


}
