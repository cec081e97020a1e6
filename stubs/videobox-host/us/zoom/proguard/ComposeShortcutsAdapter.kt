// Stand-in for the host program's adapter of the compose-box shortcut list (a row per shortcut, an app's picture when it has one).
package us.zoom.proguard

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

abstract class ComposeShortcutsAdapter<T>(protected val context: Context) :
    RecyclerView.Adapter<ComposeShortcutsAdapter.Row>() {
    private val items = mutableListOf<T>()

    /** The picture address of an app shortcut, or null. */
    abstract fun getChatAppShortCutPicture(o: Any?): String?

    fun setData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getData(): List<T> = items.toList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val row = LinearLayout(parent.context)
        val icon = ImageView(parent.context)
        val label = TextView(parent.context)
        row.addView(icon, LinearLayout.LayoutParams(DimenUtils.dpToPx(parent.context, 24f), DimenUtils.dpToPx(parent.context, 24f)))
        row.addView(label)
        return Row(row, icon, label)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.label.text = item.toString()
        val picture = getChatAppShortCutPicture(item)
        if (picture.isNullOrEmpty()) holder.icon.setImageDrawable(null) else ImageLoader.load(holder.icon, picture)
    }

    class Row(view: LinearLayout, val icon: ImageView, val label: TextView) : RecyclerView.ViewHolder(view)
}
