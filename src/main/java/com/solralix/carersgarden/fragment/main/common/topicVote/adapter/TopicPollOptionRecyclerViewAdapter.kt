/*
 * Renders a list of poll options as cards, each with an image, a label and a dot that marks the
 * single selected row. A card tap stores that row's position and rebinds every row, so only the
 * new choice shows its dot. The tapped item is then passed to the Callback. setData swaps in a new
 * list and clears the selection.
 */
package com.solralix.carersgarden.fragment.main.common.topicVote.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemTopicPollOptionBinding
import com.solralix.carersgarden.model.TopicPollOption
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.CircleView
import com.squareup.picasso.Picasso

class TopicPollOptionRecyclerViewAdapter(
    private var listPollOption: List<TopicPollOption>,
    private val callback: Callback
) : RecyclerView.Adapter<TopicPollOptionRecyclerViewAdapter.ViewHolder>() {

    /**
     * Index into listPollOption of the selected row, or null when no row is selected.
     */
    private var currentSelectedIndex: Int? = null

    /**
     * Set from the parent each time a view holder is created, and null before the first one is
     * created.
     */
    var context: Context? = null

    fun setData(data: List<TopicPollOption>) {
        this.listPollOption = data
        // Clears the selection so an old index cannot mark a row in the new list.
        this.currentSelectedIndex = null

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            ItemTopicPollOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    override fun getItemCount(): Int = listPollOption.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listPollOption[position]

        // Picasso loads the image asynchronously into the row's image view.
        Picasso.get().load(item.image.url).into(holder.ivPollImage)
        holder.tvOptionLabel.text = item.optionLabel

        holder.vCard.setOnClickListener {
            // Uses the position captured when this row was bound.
            currentSelectedIndex = position
            // Rebinds all rows so the dot moves to the newly selected row.
            notifyDataSetChanged()

            callback.itemOnClick(item)
        }

        // For example, with index 2 selected, row 2 shows the dot and every other row hides it. A
        // null index hides the dot on all rows.
        if (currentSelectedIndex == null || position != currentSelectedIndex) {
            holder.cvCheckboxDot.visibility = View.GONE
        } else {
            holder.cvCheckboxDot.visibility = View.VISIBLE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vCard: CardView = itemView.findViewById(R.id.vCard)
        val ivPollImage: ImageView = itemView.findViewById(R.id.ivPollImage)
        val tvOptionLabel: AppTextView = itemView.findViewById(R.id.tvOptionLabel)
        /**
         * The view is looked up as a CircleView but stored as a plain View, because only its
         * visibility is changed.
         */
        val cvCheckboxDot: View = itemView.findViewById<CircleView>(R.id.cvCheckboxDot)
    }

    interface Callback {
        fun itemOnClick(item: TopicPollOption)
    }
}
