// Stand-in for the host program's panel that takes the soft keyboard's place (emoji, stickers).
package us.zoom.proguard

import android.view.View

interface KeyboardPanel {
    fun isInputShown(): Boolean

    fun dismissInput()

    fun isPanelShown(): Boolean

    fun getRoot(): View?

    fun hidePanel()

    fun showPanel()

    fun setDisallowControlActivityTouch(disallow: Boolean)

    fun setKeyboardHeight(keyboardHeight: Int)
}
