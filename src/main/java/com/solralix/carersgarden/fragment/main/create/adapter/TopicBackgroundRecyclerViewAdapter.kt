/*
 * Binds a list of topic backgrounds to square grid cells that show the image and a selection
 * overlay, and reports taps through Callback. The owner sets each item's selected flag and then
 * calls setData, which redraws every cell from those flags.
 */
package com.solralix.carersgarden.fragment.main.create.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemTopicBackgroundBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.model.TopicBackground
import com.solralix.carersgarden.utils.CommonUtils
import com.squareup.picasso.Picasso

class TopicBackgroundRecyclerViewAdapter(
    private var listTopicBackground: List<TopicBackground>,
    private val callback: Callback) :
    RecyclerView.Adapter<TopicBackgroundRecyclerViewAdapter.ViewHolder>() {

    var context: Context? = null

    interface Callback {
        fun itemOnClick(topicBackground: TopicBackground)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlRoot: RelativeLayout = itemView.findViewById(R.id.rlRoot)
        val ivBackground: ImageView = itemView.findViewById(R.id.ivBackground)
        val rlSelected: RelativeLayout = itemView.findViewById(R.id.rlSelected)
    }

    /**
     * Replaces the list and rebinds every cell. Passing the same mutated list still refreshes the
     * overlays, because the whole data set is marked changed.
     */
    fun setData(data: List<TopicBackground>) {
        listTopicBackground = data
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        val binding = ItemTopicBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return listTopicBackground.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val topicBackground = listTopicBackground[position]

        // Each side is half of the screen width minus 16.px, using integer division. For example,
        // a 1080-pixel screen with 16.px equal to 48 gives 516-pixel squares, which fit the
        // two-column grid.
        val sideWidth = (CommonUtils.screenWidth - 16.px) / 2
        holder.rlRoot.layoutParams = RelativeLayout.LayoutParams(sideWidth, sideWidth)

        Picasso.get().load(topicBackground.image.url).into(holder.ivBackground)

        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
        holder.rlSelected.visibility = if (topicBackground.selected) View.VISIBLE else View.INVISIBLE

        // The listener is set again on every bind, so a recycled holder reports the item now bound
        // to it.
        holder.itemView.setOnClickListener {
            callback.itemOnClick(topicBackground)
        }
    }
}
