/*
 * Shows a mixed search result list of topics, events, users, hashtags, section title strings and
 * "view all" buttons in one RecyclerView. getItemViewType picks a type id from the runtime class
 * of each element, onCreateViewHolder inflates the layout for that id, and onBindViewHolder casts
 * the element back and fills the single shared ViewHolder class. Row taps go to the Callback,
 * while user rows also open bottom sheets on the given FragmentManager or send a request through
 * MainActivity.current. setData swaps the whole list and redraws every row.
 */
package com.solralix.carersgarden.fragment.main.search.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.databinding.ItemSearchListBinding
import com.solralix.carersgarden.databinding.ItemSearchTitleBinding
import com.solralix.carersgarden.databinding.ItemSearchUserBinding
import com.solralix.carersgarden.databinding.ItemSearchViewAllBinding
import com.solralix.carersgarden.databinding.ItemTopicListBinding
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userAction.UserActionBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userMenu.UserMenuBottomSheetFragment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.AvatarView
import com.solralix.carersgarden.view.TopicListItemView

class SearchRecyclerViewAdapter(private val fragmentManager: FragmentManager, private var data: List<Any>, private val callback: Callback):RecyclerView.Adapter<SearchRecyclerViewAdapter.ViewHolder>() {
    /**
     * View type ids that getItemViewType returns and onCreateViewHolder and onBindViewHolder match
     * against, so the six values must stay distinct.
     */
    private var TYPE_TOPIC = 0
    private val TYPE_USER = 1
    private val TYPE_HASHTAG = 2
    private val TYPE_TITLE = 3
    private val TYPE_VIEW_ALL = 4
    private val TYPE_EVENT = 5

    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder is created;
     * hashtag binding reads it for the label string and the hint colour.
     */
    var context: Context? = null

    /**
     * Replaces the list reference outright and rebinds every visible row, with no per-item change
     * notifications.
     */
    fun setData(data: List<Any>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * List element for a button row: title is the button text and action runs on each tap of it.
     */
    data class SearchViewAllActionButton(val title: String, val action: () -> Unit)

    //region View Holder
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Declared non-null, so every layout this adapter inflates needs a view with id llRoot, or
         * creating the holder fails.
         */
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        /**
         * The remaining views are nullable because each layout holds only some of them; binding
         * uses safe calls, so views missing from a layout are skipped.
         */
        val vTopicListItem: TopicListItemView? = itemView.findViewById(R.id.vTopicListItem)

        val vAvatar: AvatarView? = itemView.findViewById(R.id.vAvatar)
        val ivHashtag: ImageView? = itemView.findViewById(R.id.ivHashtag)
        val tvTitle: AppTextView? = itemView.findViewById(R.id.tvTitle)
        val tvType: AppTextView? = itemView.findViewById(R.id.tvType)

        val tvButtonTitle: AppTextView? = itemView.findViewById(R.id.tvButtonTitle)

        val tvFriendRequest: AppTextView? = itemView.findViewById(R.id.tvFriendRequest)
        val tvFriendRequestCancel: AppTextView? = itemView.findViewById(R.id.tvFriendRequestCancel)
        val tvMore: AppTextView? = itemView.findViewById(R.id.tvMore)
    }
    //endregion

    interface Callback {
        /**
         * Receives the tapped list element itself, which is a Topic, Event, User or Hashtag.
         */
        fun itemOnClick(item: Any)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        val inflater = LayoutInflater.from(parent.context)
        // Topics and events share the topic list layout, and TYPE_HASHTAG falls through to the
        // final branch and gets the search list layout.
        return if (viewType == TYPE_TOPIC || viewType == TYPE_EVENT) {
            ViewHolder(ItemTopicListBinding.inflate(inflater, parent, false).root)
        } else if (viewType == TYPE_TITLE) {
            ViewHolder(ItemSearchTitleBinding.inflate(inflater, parent, false).root)
        }else if (viewType == TYPE_VIEW_ALL) {
            ViewHolder(ItemSearchViewAllBinding.inflate(inflater, parent, false).root)
        } else if (viewType == TYPE_USER) {
            ViewHolder(ItemSearchUserBinding.inflate(inflater, parent, false).root)
        }else {
            ViewHolder(ItemSearchListBinding.inflate(inflater, parent, false).root)
        }
    }



    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Checks run in order and the first match wins; any element that matches none is treated as a
     * title, and onBindViewHolder then casts it to String.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position] is Topic) {
            TYPE_TOPIC
        } else if (data[position] is Event) {
            TYPE_EVENT
        } else if (data[position] is User) {
            TYPE_USER
        } else if (data[position] is Hashtag) {
            TYPE_HASHTAG
        } else if (data[position] is SearchViewAllActionButton) {
            TYPE_VIEW_ALL
        } else {
            TYPE_TITLE
        }
    }

    /**
     * Each branch sets visibility and listeners again on every bind because holders are reused for
     * other rows of the same type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_TOPIC) {
            val topic = data[position] as Topic
            holder.vTopicListItem?.setupView(topic)
            holder.vTopicListItem?.setOnClickListener {
                callback.itemOnClick(topic)
            }

        } else if (getItemViewType(position) == TYPE_EVENT) {
            val event = data[position] as Event
            holder.vTopicListItem?.setupView(event)
            holder.vTopicListItem?.setOnClickListener {
                callback.itemOnClick(event)
            }

        } else if (getItemViewType(position) == TYPE_USER) {
            val user = data[position] as User
            holder.ivHashtag?.visibility = View.GONE
            holder.vAvatar?.visibility = View.VISIBLE
            holder.vAvatar?.setupView(user)
            holder.tvTitle?.text = user.nickname

            // For example, friendRequesting true and friend false shows only the cancel button;
            // friend true shows only the more button; both false shows only the request button.
            holder.tvFriendRequest?.visibility = if (user.friendRequesting || user.friend) View.GONE else View.VISIBLE
            holder.tvFriendRequestCancel?.visibility = if (user.friendRequesting && !user.friend) View.VISIBLE else View.GONE
            holder.tvMore?.visibility = if (user.friend) View.VISIBLE else View.GONE

            holder.tvFriendRequest?.setOnClickListener {
                // Goes through the current MainActivity instance; if there is none, the safe call
                // does nothing.
                MainActivity.current?.apiUserRequest(user)
            }

            holder.tvFriendRequestCancel?.setOnClickListener {
                // Opens the cancel-request sheet for this user on the adapter's FragmentManager.
                UserActionBottomSheetFragment.newInstance(user, UserActionBottomSheetFragment.UserActionType.CancelFriendRequest).show(fragmentManager, "UserActionBottomSheetFragment")
            }

            holder.tvMore?.setOnClickListener {
                UserMenuBottomSheetFragment.newInstance(user).show(fragmentManager, "UserMenuBottomSheetFragment")
            }

            holder.llRoot.setOnClickListener {
                callback.itemOnClick(user)
            }

        } else if (getItemViewType(position) == TYPE_HASHTAG) {
            val hashtag = data[position] as Hashtag
            holder.ivHashtag?.visibility = View.VISIBLE
            holder.vAvatar?.visibility = View.GONE

            holder.tvType?.text = context?.getString(R.string.hashtag)

            // For example, word "care" with topicCount 12 gives "#care (12)", and the highlighted
            // part "(12)" starts at index 6 and ends at 10.
            val string = "#" + hashtag.word + " " + "(" + hashtag.topicCount + ")"
            val valueToHighlight = "(" + hashtag.topicCount + ")"

            val span = SpannableString(string)

            // Grey out the topic count after the hashtag word
            val startIndex = string.indexOf(valueToHighlight, ignoreCase = true)
            if (startIndex >= 0) {
                // context is non-null here because onCreateViewHolder sets it before any row is
                // bound.
                val colorSpan = ForegroundColorSpan(R.color.colorTextHint.toColorInt(context!!))
                val flag = 0
                span.setSpan(colorSpan, startIndex, startIndex + valueToHighlight.length, flag)
            }

            holder.tvTitle?.text = span

            holder.llRoot.setOnClickListener {
                callback.itemOnClick(hashtag)
            }

        } else if (getItemViewType(position) == TYPE_TITLE) {
            // Title rows hold a plain String, which goes straight into the title view.
            val title = data[position] as String
            holder.tvTitle?.text = title

        } else if (getItemViewType(position) == TYPE_VIEW_ALL) {
            val action = data[position] as SearchViewAllActionButton

            holder.tvButtonTitle?.text = action.title
            // The stored lambda runs on every tap, so one element can trigger its action many
            // times.
            holder.tvButtonTitle?.setOnClickListener {
                action.action.invoke()
            }
        }
    }
}
