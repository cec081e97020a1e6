// Stand-in for the host program's adapter of a reorderable option list: rows of titles, moved by dragging.
package us.zoom.proguard

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class CustomOrderAdapter<T> : RecyclerView.Adapter<CustomOrderAdapter.Row>() {
    private val items = mutableListOf<CustomOrderItem<T>>()

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            moveItem(from.absoluteAdapterPosition, to.absoluteAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    fun getItemTouchHelper(): ItemTouchHelper = touchHelper

    fun setItems(list: List<CustomOrderItem<T>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The rows in their current order. */
    fun getItems(): List<CustomOrderItem<T>> = items.toList()

    fun moveItem(from: Int, to: Int) {
        if (from !in items.indices || to !in items.indices) return
        Collections.swap(items, from, to)
        notifyItemMoved(from, to)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context).apply {
        val pad = DimenUtils.dpToPx(context, 16f)
        setPadding(pad, pad, pad, pad)
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.text.text = item.title
        holder.text.alpha = if (item.isHidden) 0.5f else 1f
        holder.text.setOnClickListener {
            item.isHidden = !item.isHidden
            notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)
}
