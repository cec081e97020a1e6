/*
 * Binds a list of topics to rows that each hold a TopicListItemView and passes row taps back
 * through a callback.
 */
package com.solralix.carersgarden.fragment.main.common.hashtagTopicList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemTopicListBinding
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.TopicListItemView

/**
 * data starts as the list passed in and is replaced by setData, and the fragment passes its own
 * mutable list both times.
 */
class HashtagTopicListRecyclerViewAdapter(private var data: List<Topic>, private val callback: Callback) : RecyclerView.Adapter<HashtagTopicListRecyclerViewAdapter.ViewHolder>() {

    var context: Context? = null

    interface Callback {
        fun topicOnClick(topic: Topic)
    }

    /**
     * Looked up by id and may be null, in which case onBindViewHolder leaves that row unbound and
     * gives it no click handler.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vTopicListItem: TopicListItemView? = itemView.findViewById(R.id.vTopicListItem)
    }

    fun setData(data: List<Topic>) {

        this.data = data

        // Every row is redrawn, because setData is given no range of what changed.
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        context = parent.context

        val view = ItemTopicListBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val topic = data[position]

        holder.vTopicListItem?.let { vTopicListItem ->

            vTopicListItem.setupView(topic)

            // The listener is set again on each bind so that a recycled row reports the topic it
            // shows now.
            vTopicListItem.setOnClickListener {

                callback.topicOnClick(topic)

            }

        }

    }

}
