/*
 * Shows a list of Topic cards, loading each card's square image with Picasso and setting its
 * title; taps on the card or its more area are passed to the Callback with that card's Topic.
 * playingIndex picks the one row that shows the playing icon. Changing playingIndex does not
 * redraw anything, so rows only update when they are bound again. setData swaps in a new list and
 * rebinds every row.
 */
package com.solralix.carersgarden.fragment.main.common.topicPlaylistDetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemTopicPlaylistTopicBinding
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.AudioPlayingIconView
import com.squareup.picasso.Picasso

class TopicPlaylistTopicRecyclerViewAdapter(
    private var topicList: List<Topic>,
    private val callback: Callback,
) : RecyclerView.Adapter<TopicPlaylistTopicRecyclerViewAdapter.ViewHolder>() {

    /**
     * Adapter position of the row that shows the playing icon; null means no row shows it.
     */
    var playingIndex: Int? = null

    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first row is created.
     */
    var context: Context? = null

    fun setData(data: List<Topic>) {
        topicList = data
        // Every row is redrawn because no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val llCardContent: LinearLayout = itemView.findViewById(R.id.llCardContent)
        val ivBackground: ImageView = itemView.findViewById(R.id.ivBackground)
        val tvTopicTitle: AppTextView = itemView.findViewById(R.id.tvTopicTitle)
        val rlMore: RelativeLayout = itemView.findViewById(R.id.rlMore)
        val ivAudioPlaying: AudioPlayingIconView = itemView.findViewById(R.id.ivAudioPlaying)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            ItemTopicPlaylistTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )
    }

    override fun getItemCount(): Int {
        return topicList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listeners below capture this Topic, so a tap reports the item that was bound here.
        val item = topicList[position]
        Picasso.get().load(item.imageSquareUrl).into(holder.ivBackground)
        holder.tvTopicTitle.text = item.title

        holder.llRoot.setOnClickListener {
            callback.topicOnClick(item)
        }

        holder.rlMore.setOnClickListener {
            callback.topicMoreOnClick(item)
        }

        // Every row starts the animation; visibility alone decides whether it shows. For example,
        // with playingIndex 2, only position 2 is VISIBLE and every other row is GONE.
        holder.ivAudioPlaying.startAnimating()
        if (playingIndex == position) {
            holder.ivAudioPlaying.visibility = View.VISIBLE
        } else {
            holder.ivAudioPlaying.visibility = View.GONE
        }
    }

    interface Callback {
        fun topicOnClick(topic: Topic)
        fun topicMoreOnClick(topic: Topic)
    }
}
