// Stand-in for the host program's actions of a row of the shortcut customise list.
package us.zoom.proguard

import com.belrozo.videobox.view.adapter.composeBox.adapter.CustomizeShortcutsAdapter

interface ShortcutActionCallback {
    fun toggleVisibility(vh: CustomizeShortcutsAdapter.ShortcutViewHolder, opt: ShortcutItem, anim: Boolean, position: Int)
}
