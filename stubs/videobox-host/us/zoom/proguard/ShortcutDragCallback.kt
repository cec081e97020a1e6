// Stand-in for the host program's drag actions of the shortcut customise list.
package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView

interface ShortcutDragCallback {
    fun onDragIconLongClick(container: RecyclerView, vh: RecyclerView.ViewHolder)

    fun moveItem(rv: RecyclerView, fromVH: RecyclerView.ViewHolder, toVH: RecyclerView.ViewHolder)

    fun onItemSwiped(vh: RecyclerView.ViewHolder, direction: Int)
}
