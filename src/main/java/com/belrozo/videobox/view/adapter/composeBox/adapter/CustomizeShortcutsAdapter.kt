/*
 * Backs the list of shortcut rows on an edit screen: each row has an icon, a name, a visibility
 * toggle and a drag handle. submitShortcuts replaces the whole list, works out the leading block
 * of pinned items and dispatches a diff. Taps on the visibility icon and long presses on a row are
 * passed to optActionListener with an action code and the row's current position. The callback
 * overrides hide or show an item, start a drag through the ItemTouchHelper passed to the
 * constructor, and swap rows, but they never move anything into the pinned block.
 */
package com.belrozo.videobox.view.adapter.composeBox.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import us.zoom.proguard.DimenUtils
import us.zoom.proguard.IconTintHelper
import us.zoom.proguard.ImageLoader
import us.zoom.proguard.ShortcutActionCallback
import us.zoom.proguard.ShortcutDragCallback
import us.zoom.proguard.ShortcutItem
import us.zoom.proguard.ShortcutOptActionListener
import us.zoom.videomeetings.R

class CustomizeShortcutsAdapter(
    mContext: Context,
    touchHelper: ItemTouchHelper
) : RecyclerView.Adapter<CustomizeShortcutsAdapter.ShortcutViewHolder>(),
    ShortcutActionCallback,
    ShortcutDragCallback {

    companion object {
        /**
         * Icon size for app rows, converted to pixels once when the class loads and reused for
         * every bind.
         */
        private val ICON_SIZE_PX = DimenUtils.dpToPx(24f)
    }

    private val context: Context = mContext
    private val itemTouchHelper: ItemTouchHelper = touchHelper
    /**
     * Holds the same list object passed to submitShortcuts, and moveItem swaps entries in it in
     * place.
     */
    private var shortcuts: List<ShortcutItem> = ArrayList()
    /**
     * Index of the last item in the leading run of pinned items, or -1 when the first item is not
     * pinned; moveItem uses it to keep dragged rows below the pinned block.
     */
    var pinnedIndex: Int = -1
        private set
    private var optActionListener: ShortcutOptActionListener? = null

    fun getShortcuts(): List<ShortcutItem> = shortcuts

    fun getOptActionListener(): ShortcutOptActionListener? = optActionListener

    fun getItemsAfterPinned(): List<ShortcutItem> {
        return if (shortcuts.size > pinnedIndex)
            // With pinnedIndex -1 this takes every item; with 5 items and pinnedIndex 1 it takes
            // the last 3.
            shortcuts.takeLast(shortcuts.size - pinnedIndex - 1) // 获取置顶之后的所有项（从 pinnedIndex + 1 开始）
        else
            ArrayList()
    }

    override fun getItemCount() = shortcuts.size

    fun setOnShortcutOptActionListener(v: ShortcutOptActionListener?) {
        optActionListener = v
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.zm_item_customize_shortcuts_edit_view, parent, false)
        val holder = ShortcutViewHolder(view)
        val v = holder.getVisibilityIcon()
        v.setOnClickListener {
            val size = shortcuts.size
            // The position is read when the click happens, because recycled holders move between
            // rows; NO_POSITION (-1) fails the range check.
            val cp = holder.absoluteAdapterPosition
            if (cp in 0 until size) {
                // visibility icon clicked
                optActionListener?.onShortcutOptAction(
                    holder,
                    shortcuts[holder.absoluteAdapterPosition],
                    3,
                    holder.absoluteAdapterPosition
                )
            }
        }

        // drag requested
        val performDrag = {
            val dp = holder.absoluteAdapterPosition
            if (dp in 0 until getShortcuts().size) {
                // Sends action code 1 with the row's current position; the lambda returns true so
                // the long click counts as handled.
                getOptActionListener()?.onShortcutOptAction(
                    holder,
                    getShortcuts()[dp],
                    1,
                    dp
                )
            }
            true
        }

        // A long press on the handle and one on the whole row both go through the same drag
        // request.
        holder.getDragIcon().setOnLongClickListener {
            performDrag()
        }
        holder.itemView.setOnLongClickListener {
            performDrag()
            performDrag()
        }
        return holder
    }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        if (position !in shortcuts.indices) {
            return
        }
        val shortcutItem = shortcuts[position]
        // An item marked GONE still takes an adapter position, so its row is collapsed to zero
        // height rather than removed.
        if (shortcutItem.visibility() == View.GONE) {
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0 // 高度为 0
            )
            return
        }
        // Holders are recycled, so a row that was collapsed earlier must get its 64dp height and
        // its visibility back here.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimenUtils.dpToPx(64F)
        )
        holder.itemView.visibility = View.VISIBLE

        val opt = shortcutItem.option()
        holder.getShortcutIcon().setImageResource(opt.iconRes())

        val appName = shortcutItem.displayName(context)
        val lp = holder.getShortcutIcon().layoutParams
        IconTintHelper.applyTint(context, holder.getShortcutIcon())
        // App rows use a fixed 24dp icon loaded from the option's URL and cleared when there is
        // none; other rows keep the resource icon at its own size.
        if (shortcutItem.isApp()) {
            lp.width = ICON_SIZE_PX
            lp.height = ICON_SIZE_PX
            if (!TextUtils.isEmpty(opt.iconUrl())) {
                ImageLoader.load(holder.getShortcutIcon(), opt.iconUrl()!!)
            } else {
                holder.getShortcutIcon().setImageDrawable(null)
            }
            // The visibility icon's description names what a tap would do: display when the item
            // is hidden, hide when it is shown.
            if (shortcutItem.isHidden()) {
                holder.getVisibilityIcon().contentDescription = context.getString(
                    R.string.zm_accessibility_quick_swippable_item_app_button_display_437830,
                    appName
                )
            } else {
                holder.getVisibilityIcon().contentDescription = context.getString(
                    R.string.zm_accessibility_quick_swippable_item_app_button_hide_437830,
                    appName
                )
            }
            holder.getDragIcon().contentDescription = context.getString(
                R.string.zm_accessibility_quick_swippable_item_app_swipe_437830,
                appName
            )
            holder.itemView.contentDescription = context.getString(
                R.string.zm_accessibility_quick_swippable_item_app_437830,
                appName
            )
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.getShortcutIcon().setImageResource(opt.iconRes())
            if (shortcutItem.isHidden()) {
                holder.getVisibilityIcon().contentDescription = context.getString(
                    R.string.zm_accessibility_quick_swippable_item_button_display_437830,
                    appName
                )
            } else {
                holder.getVisibilityIcon().contentDescription = context.getString(
                    R.string.zm_accessibility_quick_swippable_item_button_hide_437830,
                    appName
                )
            }
            holder.getDragIcon().contentDescription = context.getString(
                R.string.zm_accessibility_quick_swippable_item_swipe_437830,
                appName
            )
            holder.itemView.contentDescription = appName
        }
        holder.getShortcutName().text = appName

        // Pinned rows lose both controls and always show as selected; other rows show as selected
        // only while not hidden.
        if (!shortcutItem.isPinned()) {
            holder.getVisibilityIcon().visibility = View.VISIBLE
            holder.getDragIcon().visibility = View.VISIBLE
            holder.itemView.isSelected = !shortcutItem.isHidden()
        } else {
            holder.getVisibilityIcon().visibility = View.GONE
            holder.getDragIcon().visibility = View.GONE
            holder.itemView.isSelected = true
        }
    }

    fun submitShortcuts(list: List<ShortcutItem>) {
        // The diff runs against the old list first; updates are dispatched only after shortcuts
        // points to the new list, so rebinding reads the new items.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(shortcuts, list))
        val len = list.size
        pinnedIndex = -1
        // Only the leading pinned run counts: for pinned flags [true, true, false, true],
        // pinnedIndex ends at 1.
        for (i in 0 until len) {
            if (list[i].isPinned()) {
                pinnedIndex = i
            } else {
                break
            }
        }
        shortcuts = list
        diffResult.dispatchUpdatesTo(this)
    }

    override fun toggleVisibility(vh: ShortcutViewHolder, opt: ShortcutItem, anim: Boolean, position: Int) {
        // Flips the hidden flag on the item itself, then rebinds the row so its selected state and
        // descriptions follow.
        opt.setHidden(!opt.isHidden())
        notifyItemChanged(position)
    }

    override fun onDragIconLongClick(container: RecyclerView, vh: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(vh)
    }

    override fun moveItem(rv: RecyclerView, fromVH: RecyclerView.ViewHolder, toVH: RecyclerView.ViewHolder) {
        val toPosition = toVH.absoluteAdapterPosition
        // A target at or above pinnedIndex is refused, so no row can enter the pinned block; with
        // pinnedIndex 1, a move to position 1 does nothing.
        if (toPosition <= pinnedIndex) {
            return
        }
        // Swaps the two entries in the backing list and reports the move, so the rows trade places
        // on screen without a full rebind.
        Collections.swap(shortcuts, fromVH.absoluteAdapterPosition, toPosition)
        notifyItemMoved(fromVH.absoluteAdapterPosition, toPosition)
    }

    override fun onItemSwiped(vh: RecyclerView.ViewHolder, direction: Int) {

    }

    class ShortcutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val shortcutIcon: ImageView = itemView.findViewById(R.id.shortcutIV)
        private val shortcutName: TextView = itemView.findViewById(R.id.shortcutName)
        private val visibilityIcon: ImageView = itemView.findViewById(R.id.visibilityIV)
        private val dragIcon: ImageView = itemView.findViewById(R.id.dragIV)
        fun getShortcutIcon() = shortcutIcon
        fun getShortcutName() = shortcutName
        fun getVisibilityIcon() = visibilityIcon
        fun getDragIcon() = dragIcon
    }

    class DiffCallback(
        private val oldList: List<ShortcutItem>,
        private val newList: List<ShortcutItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items match only by index and their contents never match, so every shared index is
            // reported as changed and the length difference shows up as inserts or removals; old
            // size 5 and new size 7 gives 5 changes and 2 inserts.
            return oldItemPosition == newItemPosition
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false // 始终认为不同（保证刷新）
        }
    }
}
