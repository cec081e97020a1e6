/*
 * Shows a list of UserTopicAction entries as square topic cards in a two-column grid, each with
 * the topic's square image, its title, its view, comment and like counts, and a marker for whether
 * the action was a create or a reply. setData swaps in a whole new list and redraws it,
 * onCreateViewHolder stores the parent's context in the shared context field, and onBindViewHolder
 * sizes each card from the screen width and passes taps back through Callback as the bound
 * position.
 */
package com.solralix.carersgarden.fragment.main.common.userProfileData.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemTopicGridBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.model.UserTopicAction
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.view.AppTextView
import com.squareup.picasso.Picasso

class UserProfilePostRecyclerViewAdapter(private var userTopicActionList: List<UserTopicAction>, private val callback: Callback) : RecyclerView.Adapter<UserProfilePostRecyclerViewAdapter.ViewHolder>() {

    /**
     * Only onCreateViewHolder sets this, so it stays null until the first holder is created.
     */
    var context: Context? = null

    /**
     * Replaces the list reference outright with no diffing, so notifyDataSetChanged makes every
     * visible card rebind.
     */
    fun setData(data: MutableList<UserTopicAction>) {
        userTopicActionList = data
        notifyDataSetChanged()
    }

    interface Callback {
        fun itemOnClick(position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val cardView: CardView = itemView.findViewById(R.id.cardView)
        val ivBackground: ImageView = itemView.findViewById(R.id.ivBackground)
        val tvReply: AppTextView = itemView.findViewById(R.id.tvReply)
        val tvCreate: AppTextView = itemView.findViewById(R.id.tvCreate)
        val tvTopicTitle: AppTextView = itemView.findViewById(R.id.tvTopicTitle)
        val tvViewCount: AppTextView = itemView.findViewById(R.id.tvViewCount)
        val tvCommentCount: AppTextView = itemView.findViewById(R.id.tvCommentCount)
        val tvLikeCount: AppTextView = itemView.findViewById(R.id.tvLikeCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(ItemTopicGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    override fun getItemCount(): Int = userTopicActionList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.llRoot.setPadding(0, 12.px, 0, 0)
        // Two-column grid: even items align left, odd items align right
        holder.llRoot.gravity = if (position % 2 == 0) Gravity.START else Gravity.END
        // Takes 40.px and 16.px off the screen width and halves the rest so two cards share a row,
        // e.g. a 1080 width with 40.px = 120 and 16.px = 48 gives (1080 - 120 - 48) / 2 = 456.
        val itemSize = (CommonUtils.screenWidth - 40.px - 16.px) / 2
        // The same size is used for width and height, which keeps every card square.
        holder.cardView.layoutParams = LinearLayout.LayoutParams(itemSize, itemSize)

        val userTopicAction = userTopicActionList[position]
        // Picasso loads the image asynchronously into the recycled ImageView.
        Picasso.get().load(userTopicAction.topic.imageSquareUrl).into(holder.ivBackground)

        // Only the Create action shows tvCreate, and every other action value shows tvReply
        // instead, so exactly one marker is visible.
        if (userTopicAction.action == UserTopicAction.Action.Create) {
            holder.tvCreate.visibility = View.VISIBLE
            holder.tvReply.visibility = View.GONE
        } else {
            holder.tvCreate.visibility = View.GONE
            holder.tvReply.visibility = View.VISIBLE
        }
        holder.tvTopicTitle.text = userTopicAction.topic.title
        holder.tvViewCount.text = userTopicAction.topic.viewCount.toString()
        holder.tvCommentCount.text = userTopicAction.topic.commentCount.toString()
        holder.tvLikeCount.text = userTopicAction.topic.likeCount.toString()

        // The lambda captures the position at bind time, so the callback gets the index this
        // holder was last bound with.
        holder.itemView.setOnClickListener {
            callback.itemOnClick(position)
        }
    }
}
