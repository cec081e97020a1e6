/*
 * Shows a topic's audio comments in a RecyclerView, with one fixed record row at position 0 and
 * the comments after it. getItemCount and getItemViewType add that leading row, and
 * onBindViewHolder subtracts one to find the comment in listAudioComment. The Context captured in
 * onCreateViewHolder is reused during binding to look up emoji drawables. Taps, long presses and
 * deletes go to Callback with the adapter position, not the list index, so receivers must allow
 * for the offset.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.R
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.ItemTopicAudioCommentBinding
import com.solralix.carersgarden.databinding.ItemTopicAudioRecordBinding
import com.solralix.carersgarden.extension.formatToMinuteSecond
import com.solralix.carersgarden.extension.timeBeforeNow
import com.solralix.carersgarden.model.TopicAudioComment
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.AvatarView

class TopicAudioCommentRecyclerViewAdapter(
    private var listAudioComment: List<TopicAudioComment>,
    private val callback: Callback
) : RecyclerView.Adapter<TopicAudioCommentRecyclerViewAdapter.ViewHolder>() {

    /**
     * Row view types: 0 inflates the record layout, and every other value inflates the comment
     * layout.
     */
    private var TYPE_RECORD = 0
    private val TYPE_AUDIO_RECORDING = 1
    /**
     * Set only in onCreateViewHolder, so onBindViewHolder depends on a holder having been created
     * before it dereferences this with !!.
     */
    var context: Context? = null

    /**
     * Swaps in the new list and redraws every row, because no diff is computed.
     */
    fun setData(data: List<TopicAudioComment>) {
        this.listAudioComment = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)

        var itemView: View
        // Only TYPE_RECORD gets the record layout; any other view type falls through to the
        // comment layout.
        when (viewType) {
            TYPE_RECORD -> {
                val binding = ItemTopicAudioRecordBinding.inflate(inflater, parent, false)
                itemView = binding.root
            }
            else -> {
                val binding = ItemTopicAudioCommentBinding.inflate(inflater, parent, false)
                itemView = binding.root
            }
        }

        return ViewHolder(itemView)
    }


    // The first row is the record item, followed by the audio comments
    override fun getItemCount(): Int {
        // An empty list still yields one row, the record row, and three comments yield four rows.
        return listAudioComment.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row is the record row, so the comment at list index k sits at adapter
        // position k + 1.
        if (position == 0)
            return TYPE_RECORD
        else
            return TYPE_AUDIO_RECORDING
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val v = holder.itemView
        when (getItemViewType(position)) {
            TYPE_AUDIO_RECORDING -> {

                // Undo the one-row offset, so adapter position 3 reads listAudioComment[2].
                val it = listAudioComment.get(position - 1)

                // Set emoji icon
                holder.itemView.findViewById<ImageView>(R.id.ivEmoji).setImageResource(
                    context!!.resources.getIdentifier("graphic_audio_comment_emoji_${it.emoji}",
                        "drawable", context!!.packageName ))


                // set user info
                holder.itemView.findViewById<AvatarView>(R.id.vAvatar).setupView(it.user)
                // The drawable name above is built from the emoji field, so an emoji value of 2
                // resolves "graphic_audio_comment_emoji_2" in this package's drawables.
                holder.itemView.findViewById<AppTextView>(R.id.tvUserNickname).text = it.user.nickname


                // Set record length text
                holder. itemView.findViewById<AppTextView>(R.id.tvAudioRecordingLength).text = it.audioRecording.length.toInt().formatToMinuteSecond()

                // create date till now
                holder.itemView.findViewById<AppTextView>(R.id.tvCreateDateTillNow).text = it.createDate.timeBeforeNow()

                // set playing icon
                if(it.isPlaying) {
                    // Both branches are set because holders are recycled and must not keep a
                    // previous row's state.
                    holder.itemView.findViewById<ImageView>(R.id.ivPlaying).visibility  = View.VISIBLE
                }
                else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the row layout does
                    // not shift when playback changes.
                    holder.itemView.findViewById<ImageView>(R.id.ivPlaying).visibility = View.INVISIBLE
                }

                // set delete button
                holder.ivDelete?.visibility = if(it.user.id == AppData.user?.id) View.VISIBLE else View.GONE
                // The line above shows delete only when the comment's user id equals the signed-in
                // AppData user's id. The listener reports the adapter position captured at bind
                // time.
                holder.ivDelete?.setOnClickListener {
                    callback.itemOnClickDelete(position)
                }
            }

            TYPE_RECORD -> {
                // do nothing
            }
        }

        // The tap listener is attached to every row, including the record row at position 0, so
        // the callback must handle that position too.
        v.setOnClickListener { callback.itemOnClick(position) }
        v.setOnLongClickListener {
            // A long press is consumed only on comment rows; returning false on the record row
            // leaves the event unhandled.
            if(position > 0) {
                callback.itemOnLongClick(position)
                true
            }
            else {
                false
            }
        }
    }

    /**
     * findViewById gives null for any id that is absent from the inflated layout, so on the record
     * layout these fields can be null.
     */
    class ViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
        val ivEmoji = itemView.findViewById<ImageView>(R.id.ivEmoji)
        val vAvatar = itemView.findViewById<AvatarView>(R.id.vAvatar)
        val ivPlaying = itemView.findViewById<ImageView>(R.id.ivPlaying)
        val tvUserNickname = itemView.findViewById<AppTextView>(R.id.tvUserNickname)
        val tvAudioRecordingLength = itemView.findViewById<AppTextView>(R.id.tvAudioRecordingLength)
        val tvCreateDateTillNow = itemView.findViewById<AppTextView>(R.id.tvCreateDateTillNow)
        val ivDelete = itemView.findViewById<ImageView>(R.id.ivDelete)
    }

    /**
     * Every method receives an adapter position; subtract one to get the index into the comment
     * list.
     */
    interface Callback {
        fun itemOnClick(position: Int)
        fun itemOnLongClick(position: Int)
        fun itemOnClickDelete(position: Int)
    }
}
