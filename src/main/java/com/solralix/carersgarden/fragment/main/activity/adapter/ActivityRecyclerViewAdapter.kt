/*
 * Turns a mixed list of section headings, friend requests and activity-log entries into
 * RecyclerView rows, choosing one of three layouts per item by its runtime type. The host supplies
 * the list through the constructor or setData and implements Callback, which receives every tap on
 * a name, title, follow button or accept/decline control. For log entries, onBindViewHolder builds
 * a SpannableStringBuilder where colour spans style the nickname, title and age label, and
 * ClickableSpans over the nickname and title send taps back to the Callback. A single ViewHolder
 * class with nullable view lookups serves all three layouts.
 */
package com.solralix.carersgarden.fragment.main.activity.adapter

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.R
import com.solralix.carersgarden.common.UserStore
import com.solralix.carersgarden.databinding.ItemActivityBinding
import com.solralix.carersgarden.databinding.ItemActivityHeaderBinding
import com.solralix.carersgarden.databinding.ItemUserFriendRequestBinding
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.extension.toString
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.UserActivityLog
import com.solralix.carersgarden.model.UserFriendRequest
import com.solralix.carersgarden.utils.DateUtils
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.AvatarView

/**
 * The list may hold only String, UserFriendRequest or UserActivityLog items. getItemViewType sends
 * any other type to the activity branch, where the cast to UserActivityLog fails.
 */
class ActivityRecyclerViewAdapter(private var listViewModel: List<Any>, val callback: Callback) : RecyclerView.Adapter<ActivityRecyclerViewAdapter.ViewHolder>() {
    /**
     * Captured from the parent in onCreateViewHolder and reused by onBindViewHolder, which
     * dereferences it with !! for colours and strings. RecyclerView always creates a holder before
     * binding one, so the field is set by the time it is read.
     */
    var context: Context? = null
    /**
     * The view-type codes are compared with == in onCreateViewHolder and onBindViewHolder, so the
     * three values must stay distinct.
     */
    private var TYPE_HEADER  = 0
    private val TYPE_ACTIVITY = 1
    private val TYPE_FRIEND = 2

    /**
     * Replaces the whole list and redraws every row, with no diffing. The adapter never changes
     * the items itself, so after a Callback action the host must pass an updated list here to
     * change what is shown.
     */
    fun setData(data: List<Any>) {
        listViewModel = data
        notifyDataSetChanged()
    }

    /**
     * The binding objects are used only to inflate; each holder finds its views again by id. Any
     * view type other than header or friend gets the activity layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_HEADER) {
            val binding = ItemActivityHeaderBinding.inflate(inflater, parent, false)
            return ViewHolder(binding.root)
        }
        else if (viewType == TYPE_FRIEND) {
            val binding = ItemUserFriendRequestBinding.inflate(inflater, parent, false)
            return ViewHolder(binding.root)
        }
        val binding = ItemActivityBinding.inflate(inflater, parent, false)
        return ViewHolder(binding.root)
    }

    override fun getItemCount() : Int {
        return listViewModel.size
    }

    /**
     * The checks run in order: a String gives a header row, a UserFriendRequest gives a friend
     * row, and every other object is treated as an activity entry.
     */
    override fun getItemViewType(position: Int): Int {
        val `object` = listViewModel[position]
        if (`object` is String)
            return TYPE_HEADER
        else if (`object` is UserFriendRequest)
            return TYPE_FRIEND
        return TYPE_ACTIVITY
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_HEADER) {
            val obj = listViewModel[position]
            val value = obj as String
            // Only the first heading hides its top border, so a divider appears between sections
            // but not above the first one.
            holder.vTopBorder?.visibility = if (position > 0) View.VISIBLE else View.GONE
            holder.tvHeaderTitle?.text = value
        }
        else if (viewType == TYPE_FRIEND) {
            val obj = listViewModel[position] as UserFriendRequest
            holder.vAvatar?.setupView(obj.user)
            holder.tvUserNickname?.text = obj.user.nickname
            // Adds underlining to the nickname's existing paint flags with a bitwise OR. If the
            // view is missing, the OR starts from 0.
            holder.tvUserNickname?.paintFlags = (holder.tvUserNickname?.paintFlags ?: 0) or Paint.UNDERLINE_TEXT_FLAG
            holder.tvUserNickname?.setOnClickListener { view ->
                callback.viewUser(obj.user)
            }
            holder.tvDate?.text = DateUtils.getSinceLabel(obj.requestDate)
            holder.llFriendRequestAccept?.setOnClickListener { view ->
                callback.friendRequestAccept(obj.user)
            }
            holder.llFriendRequestDecline?.setOnClickListener { view ->
                callback.friendRequestDecline(obj.user)
            }
            // Holders are recycled, so both buttons are shown and the response label is hidden
            // before each bind. Without this reset a row could keep the answered state of the
            // request it showed before.
            holder.tvResponse?.visibility = View.GONE
            holder.llFriendRequestAccept?.visibility = View.VISIBLE
            holder.llFriendRequestDecline?.visibility = View.VISIBLE
            // accepted is checked before declined, so if both flags are true the row shows the
            // accepted text. In either answered case the buttons are hidden and one label takes
            // their place.
            if (obj.accepted) {
                holder.llFriendRequestAccept?.visibility = View.GONE
                holder.llFriendRequestDecline?.visibility = View.GONE
                holder.tvResponse?.visibility = View.VISIBLE
                holder.tvResponse?.text = context?.getString(R.string.friend_request_accepted)
            }
            else if (obj.declined) {
                holder.llFriendRequestAccept?.visibility = View.GONE
                holder.llFriendRequestDecline?.visibility = View.GONE
                holder.tvResponse?.visibility = View.VISIBLE
                holder.tvResponse?.text = context?.getString(R.string.friend_request_declined)
            }
        }
        else if (viewType == TYPE_ACTIVITY) {
            val obj = listViewModel[position] as UserActivityLog
            holder.vAvatar?.setupView(obj.user)
            // Hidden by default for recycled holders. Only the UserJoined and UserFollowed
            // branches show the follow area again.
            holder.rlFollow?.visibility = View.GONE
            val label = DateUtils.getSinceLabel(obj.createDate)
            // The two leading spaces separate the grey age label from the sentence before it.
            val date = "  " + label
            // updateDrawState is overridden without calling super, so the span only underlines.
            // The link colour is not applied, and the teal or grey colour spans stay visible.
            val userSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) { ds.isUnderlineText = true }

                override fun onClick(widget: View) {
                    callback.viewUser(obj.user)
                }
            }
            val topicSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) { ds.isUnderlineText = true }

                override fun onClick(widget: View) {
                    // The topic and event spans check for null before calling back, although the
                    // branches that attach them have already required the object with !!.
                    if (obj.topic != null)
                        callback.viewTopic(obj.topic!!)
                }
            }
            val eventSpan = object : ClickableSpan() {

                override fun updateDrawState(ds: TextPaint) { ds.isUnderlineText = true }

                override fun onClick(widget: View) {
                    if (obj.event != null)
                        callback.viewEvent(obj.event!!)
                }
            }

            // The nickname and followed flag come from the object UserStore returns, while the
            // avatar and the user span's callback use obj.user directly. A null result from
            // UserStore throws at this line.
            val user = UserStore.get(obj.user)!!
            when (obj.type) {
                UserActivityLog.Type.UserJoined -> {
                    val post = context?.getString(R.string.activity_segment_user_joined)
                    val str = SpannableStringBuilder()
                    // inSpans wraps only the appended text in the colour span. The clickable span
                    // is added afterwards by index, so its range must match what was appended.
                    str.inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(user.nickname) }
                        .append(post)
                        .inSpans(ForegroundColorSpan(R.color.colorGray.toColorInt(context!!))) { append(date) }
                    // The user link covers the first nickname.length characters, because the
                    // nickname is always appended first.
                    str.setSpan(userSpan, 0, user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvActivity?.setText(str)
                    holder.rlFollow?.visibility = View.VISIBLE
                }
                UserActivityLog.Type.UserFollowed -> {
                    val post = context?.getString(R.string.activity_segment_user_followed)
                    val str = SpannableStringBuilder()
                    str.inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(user.nickname) }
                        .append(post)
                        .inSpans(ForegroundColorSpan(R.color.colorGray.toColorInt(context!!))) { append(date) }
                    str.setSpan(userSpan, 0, user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvActivity?.setText(str)
                    holder.rlFollow?.visibility = View.VISIBLE
                }
                UserActivityLog.Type.AdminTopicCreated, UserActivityLog.Type.TopicCreated -> {
                    // pre ends with an opening bracket and post begins with the closing one, so
                    // the title sits between them. Both lengths feed the span offsets below.
                    val pre = context?.getString(R.string.activity_segment_topic_created_1) + "\u300c"
                    val post = "\u300d" + context?.getString(R.string.activity_segment_topic_created_2)
                    val topic = obj.topic!!
                    val title = topic.title.replace("\n", "")
                    val str = SpannableStringBuilder()
                    str.inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(user.nickname) }
                        .append(pre)
                        .inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(title) }
                        .append(post)
                        .inSpans(ForegroundColorSpan(R.color.colorGray.toColorInt(context!!))) { append(date) }
                    str.setSpan(userSpan, 0, user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The title starts right after the nickname and pre. Example: nickname "Ann"
                    // (3 characters) and a pre of 5 characters give a topic span from 8 to 8 plus
                    // the title length. Newlines are removed from the title before appending, so
                    // the offsets match the text shown.
                    str.setSpan(topicSpan, pre.length + user.nickname.length, pre.length + title.length + user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvActivity?.setText(str)
                }
                // Same layout as the topic-created branch; only the two string resources differ.
                UserActivityLog.Type.TopicLiked -> {
                    val pre = context?.getString(R.string.activity_segment_topic_liked_1) + "\u300c"
                    val post = "\u300d" + context?.getString(R.string.activity_segment_topic_liked_2)
                    val topic = obj.topic!!
                    val title = topic.title.replace("\n", "")
                    val str = SpannableStringBuilder()
                    str.inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(user.nickname) }
                        .append(pre)
                        .inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(title) }
                        .append(post)
                        .inSpans(ForegroundColorSpan(R.color.colorGray.toColorInt(context!!))) { append(date) }
                    str.setSpan(userSpan, 0, user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    str.setSpan(topicSpan, pre.length + user.nickname.length, pre.length + title.length + user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvActivity?.setText(str)
                }
                // Same span arithmetic as the earlier topic branches, with the comment string
                // resources.
                UserActivityLog.Type.TopicTextComment -> {
                    val pre = context?.getString(R.string.activity_segment_topic_commented_1) + "\u300c"
                    val post = "\u300d" + context?.getString(R.string.activity_segment_topic_commented_2)
                    val topic = obj.topic!!
                    val title = topic.title.replace("\n", "")
                    val str = SpannableStringBuilder()
                    str.inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(user.nickname) }
                        .append(pre)
                        .inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(title) }
                        .append(post)
                        .inSpans(ForegroundColorSpan(R.color.colorGray.toColorInt(context!!))) { append(date) }
                    str.setSpan(userSpan, 0, user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    str.setSpan(topicSpan, pre.length + user.nickname.length, pre.length + title.length + user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvActivity?.setText(str)
                }
                // Same pattern again, with the comment-like string resources around the topic
                // title.
                UserActivityLog.Type.TopicTextCommentLike -> {
                    val pre = context?.getString(R.string.activity_segment_topic_comment_liked_1) + "\u300c"
                    val post = "\u300d" + context?.getString(R.string.activity_segment_topic_comment_liked_2)
                    val topic = obj.topic!!
                    val title = topic.title.replace("\n", "")
                    val str = SpannableStringBuilder()
                    str.inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(user.nickname) }
                        .append(pre)
                        .inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(title) }
                        .append(post)
                        .inSpans(ForegroundColorSpan(R.color.colorGray.toColorInt(context!!))) { append(date) }
                    str.setSpan(userSpan, 0, user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    str.setSpan(topicSpan, pre.length + user.nickname.length, pre.length + title.length + user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvActivity?.setText(str)
                }
                UserActivityLog.Type.EventReminder-> {
                    val pre = context?.getString(R.string.activity_segment_event_reminder_1) + "\u300c"
                    val post = "\u300d" + context?.getString(R.string.activity_segment_event_reminder_2)
                    val time = context?.getString(R.string.activity_segment_event_reminder_3)
                    val event = obj.event!!
                    val title = event.name.replace("\n", "")
                    // The date and time are appended as plain text with no colour or click span,
                    // between post and the trailing time segment.
                    val eventDate = event.startDate.toString("yyyy年M月d日")
                    // Time-of-day prefix is picked from the start hour
                    val hour = event.startDate.toString("H").toInt()
                    // Hours below 12 use the first pattern, exactly 12 the second, 13 to 17 the
                    // third, and 18 or later the fourth. For example, a start hour of 17 picks the
                    // third pattern and 18 picks the fourth.
                    val startDate = if (hour < 12) event.startDate.toString("上午 h:mm") else if (hour == 12) event.startDate.toString("中午 h:mm") else if (hour < 18) event.startDate.toString("下午 h:mm") else event.startDate.toString("晚上 h:mm")
                    val str = SpannableStringBuilder()
                    str.inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(user.nickname) }
                        .append(pre)
                        .inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(title) }
                        .append(post)
                        .append(eventDate + startDate)
                        .append(time)
                        .inSpans(ForegroundColorSpan(R.color.colorGray.toColorInt(context!!))) { append(date) }
                    str.setSpan(userSpan, 0, user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The event link covers only the title, using the same offsets as the topic
                    // branches. The date and time segments after post fall outside it.
                    str.setSpan(eventSpan, pre.length + user.nickname.length, pre.length + title.length + user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvActivity?.setText(str)
                }
                // Same as the reminder branch but without the date, time and extra segment; the
                // event title is the only link besides the nickname.
                UserActivityLog.Type.EventCommentLike-> {
                    val pre = context?.getString(R.string.activity_segment_event_comment_liked_1) + "\u300c"
                    val post = "\u300d" + context?.getString(R.string.activity_segment_event_comment_liked_2)
                    val event = obj.event!!
                    val title = event.name.replace("\n", "")
                    val str = SpannableStringBuilder()
                    str.inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(user.nickname) }
                        .append(pre)
                        .inSpans(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!))) { append(title) }
                        .append(post)
                        .inSpans(ForegroundColorSpan(R.color.colorGray.toColorInt(context!!))) { append(date) }
                    str.setSpan(userSpan, 0, user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    str.setSpan(eventSpan, pre.length + user.nickname.length, pre.length + title.length + user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvActivity?.setText(str)
                }
                else -> {}
            }
            // ClickableSpans react to taps only when the TextView has a movement method that
            // routes touches to links.
            holder.tvActivity?.movementMethod = LinkMovementMethod.getInstance()
            // The label, background and click target are reset on every bind according to the
            // current followed flag. Tapping calls back with the UserStore user and does not
            // change the flag here; the row updates only after the host supplies new data.
            if (user.followed) {
                holder.tvFollowButton?.setText(context!!.getString(R.string.followed))
                holder.tvFollowButton?.setBackgroundResource(R.drawable.selector_button_green_gradient)
                holder.tvFollowButton?.setOnClickListener { view ->
                    callback.unfollowerUser(user)
                }
            }
            else {
                holder.tvFollowButton?.setText(context!!.getString(R.string.follow))
                holder.tvFollowButton?.setBackgroundResource(R.drawable.selector_button_gray_gradient)
                holder.tvFollowButton?.setOnClickListener { view ->
                    callback.followUser(user)
                }
            }
        }
    }

    /**
     * All lookups are nullable because each layout has only some of these ids. findViewById
     * returns null for the rest, which is why every use in onBindViewHolder goes through a safe
     * call.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vTopBorder: View?           = itemView.findViewById(R.id.vTopBorder)
        val tvHeaderTitle: AppTextView?    = itemView.findViewById(R.id.tvHeaderTitle)

        val vAvatar: AvatarView?        = itemView.findViewById(R.id.vAvatar)
        val tvActivity: AppTextView?       = itemView.findViewById(R.id.tvActivity)
        val rlFollow: RelativeLayout?   = itemView.findViewById(R.id.rlFollow)
        val tvFollowButton: AppTextView?   = itemView.findViewById(R.id.tvFollowButton)

        val tvUserNickname: AppTextView?       = itemView.findViewById(R.id.tvUserNickname)
        val tvDate: AppTextView?               = itemView.findViewById(R.id.tvDate)
        val llFriendRequestDecline: LinearLayout? = itemView.findViewById(R.id.llFriendRequestDecline)
        val llFriendRequestAccept: LinearLayout? = itemView.findViewById(R.id.llFriendRequestAccept)
        val tvResponse: AppTextView?           = itemView.findViewById(R.id.tvResponse)
    }

    /**
     * Every user action in a row ends here, and the adapter keeps no state about it. Each method
     * receives the model object from the bound item, or from UserStore for the follow actions.
     */
    interface Callback {
        fun viewUser(user: User)
        fun followUser(user: User)
        fun unfollowerUser(user: User)
        fun viewTopic(topic: Topic)
        fun viewEvent(event: Event)
        fun friendRequestAccept(user: User)
        fun friendRequestDecline(user: User)
    }
}
