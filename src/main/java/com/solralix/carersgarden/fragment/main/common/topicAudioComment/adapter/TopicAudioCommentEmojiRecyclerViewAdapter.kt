/*
 * Shows a list of emoji drawable resource IDs as clickable image items and reports the tapped
 * position to the Callback. The list is swapped wholesale through setData, which redraws every
 * item, and each bound item sets its ImageView from the ID at its position.
 */
package com.solralix.carersgarden.fragment.main.common.topicAudioComment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemTopicAudioCommentEmojiBinding

class TopicAudioCommentEmojiRecyclerViewAdapter(
    private var listTopicAudioCommentEmojiResourceId: List<Int>,
    private val callback: Callback
) : RecyclerView.Adapter<TopicAudioCommentEmojiRecyclerViewAdapter.ViewHolder>() {
    interface Callback {
        fun itemOnClick(position: Int)
    }

    /**
     * Taken from the parent of the most recently created item; it is null until the first item is
     * created.
     */
    var context: Context? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlRoot: RelativeLayout = itemView.findViewById(R.id.rlRoot)
        val ivEmoji: ImageView = itemView.findViewById(R.id.ivEmoji)
    }

    fun setData(data: List<Int>) {
        this.listTopicAudioCommentEmojiResourceId = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        this.context = parent.context
        val binding = ItemTopicAudioCommentEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return listTopicAudioCommentEmojiResourceId.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position captured here is the one at bind time, so a list changed without a rebind
        // would report a stale index.
        holder.itemView.setOnClickListener {
            callback.itemOnClick(position)
        }

        holder.ivEmoji.setImageResource(listTopicAudioCommentEmojiResourceId[position])
    }
}
