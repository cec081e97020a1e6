/*
 * Shows a mixed list of Event, Topic and TopicSlim items in a RecyclerView, drawing events as
 * CardEventView rows and all other items as CardTopicView rows. getItemViewType sorts each item by
 * its runtime class, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * the card and connects its buttons to the Callback. Topic and Event items are passed through
 * TopicStore or EventStore before binding. A TopicSlim item is drawn as it is and becomes a full
 * Topic only when a button is pressed, through getTopic. setData replaces the whole list and
 * redraws every row.
 */
package com.solralix.carersgarden.fragment.main.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.common.EventStore
import com.solralix.carersgarden.common.TopicStore
import com.solralix.carersgarden.databinding.ItemCreateTopicBinding
import com.solralix.carersgarden.databinding.ItemEventBinding
import com.solralix.carersgarden.databinding.ItemTopicBinding
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicSlim
import com.solralix.carersgarden.view.CardEventView
import com.solralix.carersgarden.view.CardTopicView

class TopicRecyclerViewAdapter (private var dataList: List<Any>, val callback: Callback) :
    RecyclerView.Adapter<TopicRecyclerViewAdapter.ViewHolder>() {

    /**
     * Receives the user's actions on rows. itemOnClick and itemShareOnClick take Any because they
     * get either a Topic or an Event; the other handlers get only a Topic.
     */
    interface Callback {
        fun itemListenOnClick(topic: Topic)
        fun itemOnClick(item: Any)
        fun itemShareOnClick(item: Any)
        fun itemEditOnClick(topic: Topic)
        fun itemVoteOnClick(topic: Topic)
        fun itemDeleteOnClick(topic: Topic)
        fun itemRecordOnClick(topic: Topic)
        fun itemAttendOnClick(topic: Topic)
        fun createTopicOnClick()
    }

//region  ------------------------- Data -------------------------

    fun setData(data: List<Any>) {
        // The new list takes the old one's place, and notifyDataSetChanged then rebinds every
        // visible row, with no per-item diff.
        this.dataList = data
        notifyDataSetChanged()
    }

//endregion

//region  ------------------------- ViewHolder -------------------------

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Each holder looks up both cards, whatever layout it wraps. A lookup that finds nothing
         * yields null, and the ?.apply calls in onBindViewHolder then skip that card.
         */
        val vCardTopic: CardTopicView? = itemView.findViewById(R.id.vCardTopic)
        val vCardEvent: CardEventView? = itemView.findViewById(R.id.vCardEvent)
    }

//endregion

//region  ------------------------- Life cycle -------------------------

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        var binding: ViewHolder
        when(viewType) {
            TYPE_TOPIC -> {
                // The last argument is false because RecyclerView attaches the row itself. Only
                // the root view is kept, and the binding object is dropped.
                binding = ViewHolder(ItemTopicBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false).root)
            }
            TYPE_EVENT -> {
                binding = ViewHolder(ItemEventBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false).root)
            }
            else -> {
                binding = ViewHolder(ItemCreateTopicBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false).root)
            }
        }
        return binding
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            TYPE_TOPIC -> {
                val topic = dataList[position]
                // The item may be a Topic or a TopicSlim, and the two branches below handle one
                // each. Any other item under this type gets no binding.
                if((topic as? Topic) != null) {
                    val topic = TopicStore.get(topic)
                    viewHolder.vCardTopic?.apply {
                        setupView(topic)
                        setOnClickListener { callback.itemOnClick(topic) }
                        setOnClickShare { callback.itemShareOnClick(topic) }
                        setOnClickEdit { callback.itemEditOnClick(topic) }
                        setOnClickDelete { callback.itemDeleteOnClick(topic) }
                        setOnClickListen { callback.itemListenOnClick(topic) }
                        setOnClickView { callback.itemOnClick(topic) }
                        setOnClickRecord { callback.itemRecordOnClick(topic) }
                        setOnClickVote { callback.itemVoteOnClick(topic) }
                        setOnClickAttend { callback.itemAttendOnClick(topic) }
                    }
                }
                (topic as? TopicSlim)?.also { topic ->
                    viewHolder.vCardTopic?.apply {
                        // The slim item is drawn directly, with no store lookup at bind time.
                        setupView(topic)
                        // Every button resolves the topic by id only when it is pressed, so the
                        // callbacks still receive a full Topic, possibly after apiGetTopic
                        // answers.
                        setOnClickListener { getTopic(topic.id) { callback.itemOnClick(it) } }
                        setOnClickShare { getTopic(topic.id) { callback.itemShareOnClick(it) } }
                        setOnClickEdit { getTopic(topic.id) { callback.itemEditOnClick(it) } }
                        setOnClickDelete { getTopic(topic.id) { callback.itemDeleteOnClick(it) } }
                        setOnClickListen { getTopic(topic.id) { callback.itemListenOnClick(it) } }
                        setOnClickView { getTopic(topic.id) { callback.itemOnClick(it) } }
                        setOnClickRecord { getTopic(topic.id) { callback.itemRecordOnClick(it) } }
                        setOnClickVote { getTopic(topic.id) { callback.itemVoteOnClick(it) } }
                        setOnClickAttend { getTopic(topic.id) { callback.itemAttendOnClick(it) } }
                    }
                }
            }
            TYPE_EVENT -> {
                val event = dataList[position]
                (event as? Event)?.also { event ->
                    val event = EventStore.get(event)
                    // The event from EventStore.get is bound, and only the row click and share are
                    // connected.
                    viewHolder.vCardEvent?.apply {
                        setupView(event)
                        setOnClickListener { callback.itemOnClick(event) }
                        setOnClickShare { callback.itemShareOnClick(event) }
                    }
                }
            }
        }
    }

    // Uses the cached topic if present, otherwise loads it through the current activity
    private fun getTopic(id: String, function: (Topic) -> Unit) {
        val topic = TopicStore.get(id)
        // A topic found in the store runs the function at once. Otherwise it runs when the load
        // answers, and if no MainActivity is current the press does nothing.
        if(topic != null)
            function(topic)
        else
            MainActivity.current?.apiGetTopic(id) { function(it) }
    }

    override fun getItemCount(): Int {
        // The count covers every list entry, whatever its class.
        return dataList.size
    }

    /**
     * These values must match the branches of both when blocks above.
     */
    private var TYPE_TOPIC = 0
    private val TYPE_EVENT = 1

    override fun getItemViewType(position: Int) : Int {
        // An Event at any position yields 1. A Topic, a TopicSlim or any other object yields 0 and
        // is drawn with the topic layout.
        if(dataList[position] as? Event != null)
            return TYPE_EVENT
        return TYPE_TOPIC
    }

//endregion

}
