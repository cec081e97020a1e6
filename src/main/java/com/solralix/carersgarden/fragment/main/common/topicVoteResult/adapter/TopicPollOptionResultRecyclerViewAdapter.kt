/*
 * Binds poll results that have already been computed to grid cells. Each cell shows an option's
 * label, its percentage text and a circular progress bar filled to that percentage. The percentage
 * text is red for a most-voted option and teal otherwise. The adapter only reads votePercentage,
 * votePercentageLabel and mostVoted, so the caller must set these on every option before binding.
 */
package com.solralix.carersgarden.fragment.main.common.topicVoteResult.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemTopicPollOptionResultBinding
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.TopicPollOption
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.CircleProgressBar

class TopicPollOptionResultRecyclerViewAdapter(private var listTopicPollOption: List<TopicPollOption>) :
    RecyclerView.Adapter<TopicPollOptionResultRecyclerViewAdapter.ViewHolder>() {
    /**
     * Captured from the parent in onCreateViewHolder and read with !! in onBindViewHolder, so
     * binding relies on a holder having been created first.
     */
    var context: Context? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //get views
        val cpbPollPercentage: CircleProgressBar = itemView.findViewById(R.id.cpbPollPercentage)
        val tvPercentage: AppTextView = itemView.findViewById(R.id.tvPercentage)
        val tvOptionLabel: AppTextView = itemView.findViewById(R.id.tvOptionLabel)

    }///ViewHolder

    /**
     * Replaces the whole list and redraws every row, without comparing items.
     */
    fun setData(data: List<TopicPollOption>) {
        this.listTopicPollOption = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            ItemTopicPollOptionResultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }///onCreateViewHolder

    override fun getItemCount() = listTopicPollOption.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentElement = listTopicPollOption[position]
        holder.tvPercentage.text = currentElement.votePercentageLabel
        // The progress is the percentage value itself, such as 33.4.
        holder.cpbPollPercentage.progress = currentElement.votePercentage.toFloat()
        holder.tvOptionLabel.text = currentElement.optionLabel
        // Every tied top option is flagged, so several cells can be red at once.
        if (currentElement.mostVoted) {
            holder.tvPercentage.setTextColor(R.color.colorRed.toColorInt(context!!))
        } else {
            holder.tvPercentage.setTextColor(R.color.colorTeal.toColorInt(context!!))
        }
    }///onBindViewHolder

}
