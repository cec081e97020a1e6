// Stand-in for the host program's listener of the shortcut customise list (action 1: drag, 3: show or hide).
package us.zoom.proguard

import com.belrozo.videobox.view.adapter.composeBox.adapter.CustomizeShortcutsAdapter

interface ShortcutOptActionListener {
    fun onShortcutOptAction(holder: CustomizeShortcutsAdapter.ShortcutViewHolder, item: ShortcutItem, action: Int, position: Int)
}
