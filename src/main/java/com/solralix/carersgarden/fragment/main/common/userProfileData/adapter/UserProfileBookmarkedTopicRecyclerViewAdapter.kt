/*
 * Binds bookmarked topics into large list items that show a square image loaded with Picasso and
 * the topic title. A tap anywhere on the item's root layout passes that Topic object to the
 * Callback. setData swaps in a new list and redraws every row.
 */
package com.solralix.carersgarden.fragment.main.common.userProfileData.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemTopicListLargeBinding
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.AppTextView
import com.squareup.picasso.Picasso

class UserProfileBookmarkedTopicRecyclerViewAdapter(
    private var topicList: List<Topic>,
    private val callback: Callback
) : RecyclerView.Adapter<UserProfileBookmarkedTopicRecyclerViewAdapter.ViewHolder>() {

    /**
     * Taken from the parent view when each view holder is created, so it stays null until the
     * first row is built.
     */
    var context: Context? = null

    /**
     * Keeps the given list reference and does not copy it.
     */
    fun setData(data: List<Topic>) {
        this.topicList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        this.context = parent.context
        val binding = ItemTopicListLargeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return topicList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val topic = topicList[position]

        Picasso.get().load(topic.imageSquareUrl).into(holder.ivBackground)
        holder.tvTopicTitle.text = topic.title

        // Captures the Topic object rather than the position, so the callback receives the item
        // that was bound here.
        holder.llRoot.setOnClickListener {
            callback.topicOnClick(topic)
        }
    }

    /**
     * Finds the item's views by id once per holder, so binding a row does no lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val ivBackground: ImageView = itemView.findViewById(R.id.ivBackground)
        val tvTopicTitle: AppTextView = itemView.findViewById(R.id.tvTopicTitle)
    }

    interface Callback {
        fun topicOnClick(topic: Topic)
    }
}
