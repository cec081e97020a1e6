/*
 * Shows a topic's text comments under a header row where the signed-in user writes a new top-level
 * comment. Position 0 is the header and position n shows listTextComment[n - 1]. Each comment row
 * shows the author, the time, link-aware text, the like state, a delete icon on the user's own
 * comments and an inline reply box. Only the row whose id matches replyToComment shows the reply
 * box. Creating, liking and deleting are handed to Callback, and new content arrives only through
 * setData. Sub comments are expected to follow their parent in the list, because the thread
 * borders are chosen by looking at the next item.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.ItemTopicTextCommentBinding
import com.solralix.carersgarden.databinding.ItemTopicTextCommentHeaderBinding
import com.solralix.carersgarden.extension.afterTextChanged
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setRelativeLayoutParams
import com.solralix.carersgarden.extension.timeBeforeNow
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsListenFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicTextComment
import com.solralix.carersgarden.view.AppEditText
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.AvatarView
import com.solralix.carersgarden.view.dialog.LeftRightButtonDialog

class TopicTextCommentRecyclerViewAdapter(
    private val topic: Topic,
    private var listTextComment: List<TopicTextComment>,
    private val callback: Callback
) :
    RecyclerView.Adapter<TopicTextCommentRecyclerViewAdapter.ViewHolder>() {

    /**
     * View type values: 0 marks the header row and 1 a comment row; onCreateViewHolder treats any
     * value other than the header's as a comment.
     */
    private var TYPE_HEADER = 0
    private val TYPE_COMMENT = 1
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, so the context!!
     * calls in onBindViewHolder rely on that order.
     */
    var context: Context? = null
    /**
     * The comment whose inline reply box is open, matched by id when binding; it is reset to null
     * after a comment or reply is sent.
     */
    var replyToComment: TopicTextComment? = null

    /**
     * Replaces the whole list and redraws every row, including the header, whose count is read
     * from topic rather than from this list.
     */
    fun setData(data: List<TopicTextComment>) {
        listTextComment = data
        notifyDataSetChanged()
    }

    /**
     * The adapter only reports what the user asked for; the owner performs the change and then
     * passes the resulting list to setData.
     */
    interface Callback {
        /**
         * The header sends no id for a top-level comment; the reply box sends the id of the
         * thread's top-level comment.
         */
        fun createComment(comment: String, replyToCommentId: String? = null)
        fun toggleLike(topicTextComment: TopicTextComment, like: Boolean)
        fun deleteComment(topicTextComment: TopicTextComment)
    }


    /**
     * One holder type serves both layouts, so views missing from the inflated layout come back
     * null, which is why most fields are used with ?.; vAvatar is used without a null check in
     * both branches, so both layouts need that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val vAvatar = itemView.findViewById<AvatarView>(R.id.vAvatar)
        val tvCommentCount = itemView.findViewById<AppTextView>(R.id.tvCommentCount)
        val etComment = itemView.findViewById<AppEditText>(R.id.etComment)
        val ivComment = itemView.findViewById<ImageView>(R.id.ivComment)
        val rlAvatar = itemView.findViewById<RelativeLayout>(R.id.rlAvatar)
        val llContent = itemView.findViewById<LinearLayout>(R.id.llContent)

        val tvCommentUserNicknameAndCommentTime =
            itemView.findViewById<AppTextView>(R.id.tvCommentUserNicknameAndCommentTime)

        val tvCommentLikeCount = itemView.findViewById<AppTextView>(R.id.tvCommentLikeCount)
        val tvComment = itemView.findViewById<AppTextView>(R.id.tvComment)
        val tvCommentReply = itemView.findViewById<AppTextView>(R.id.tvCommentReply)
        val tvCommentLike = itemView.findViewById<AppTextView>(R.id.tvCommentLike)
        val ivDelete = itemView.findViewById<ImageView>(R.id.ivDelete)
        val rlSubCommentPaddingLeft = itemView.findViewById<RelativeLayout>(R.id.rlSubCommentPaddingLeft)

        val llReplyComment = itemView.findViewById<LinearLayout>(R.id.llReplyComment)
        val vReplyAvatar = itemView.findViewById<AvatarView>(R.id.vReplyAvatar)
        val etReplyComment = itemView.findViewById<AppEditText>(R.id.etReplyComment)
        val ivReplyComment = itemView.findViewById<ImageView>(R.id.ivReplyComment)

        val vWithSubCommentBorder = itemView.findViewById<View>(R.id.vWithSubCommentBorder)
        val vSubCommentWithSubCommentBorder = itemView.findViewById<View>(R.id.vSubCommentWithSubCommentBorder)
        val vBottomBorder = itemView.findViewById<View>(R.id.vBottomBorder)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> ViewHolder(ItemTopicTextCommentHeaderBinding.inflate(inflater, parent, false).root)
            else -> ViewHolder(ItemTopicTextCommentBinding.inflate(inflater, parent, false).root)
        }
    }

    /**
     * One extra row for the header, so an empty list still shows one item.
     */
    override fun getItemCount(): Int {
        return listTextComment.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_COMMENT
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (getItemViewType(position) == TYPE_HEADER) {
            // Needs a signed-in user; the !! throws when AppData.user is null.
            holder.vAvatar.setupView(AppData.user!!)
            holder.tvCommentCount?.text = "(${topic.commentCount})"

            holder.etComment?.run {
                // INVISIBLE rather than GONE keeps the send icon's space, so the field does not
                // change width as text comes and goes.
                afterTextChanged {
                    if (it.isNotEmpty()) {
                        holder.ivComment?.visibility = View.VISIBLE
                    } else {
                        holder.ivComment?.visibility = View.INVISIBLE
                    }
                }
            }

            // Empty text is ignored; on send the field is cleared, the keyboard hidden and any
            // reply target dropped.
            holder.ivComment?.setOnClickListener {
                holder.etComment?.text?.toString()?.let { comment ->
                    if (comment.isNotEmpty()) {
                        callback.createComment(comment)
                        holder.etComment?.setText("")
                        BaseActivity.currentActivity.hideKeyboard()
                        replyToComment = null
                    }
                }
            }
        } else if (getItemViewType(position) == TYPE_COMMENT) {

            // Shifts past the header: position 1 reads index 0.
            val comment = listTextComment[position - 1]
            holder.vAvatar.setupView(comment.user)
            holder.tvCommentUserNicknameAndCommentTime?.setOnClickListener {
                MainActivity.current?.navigateToUserProfile(comment.user)
            }
            // Author nickname and relative creation time, joined by a full-width dot.
            holder.tvCommentUserNicknameAndCommentTime?.text =
                "${comment.user.nickname}．${comment.createDate.timeBeforeNow()}"
            holder.tvComment?.text = comment.text
            holder.tvComment?.movementMethod = object : TopicDetailsListenFragment.TextViewLinkHandler() {
                override fun onLinkClick(url: String?) {

                    url?.let {
                        // In-app links open the topic or event directly; other links ask first
                        if (it.contains("https://links.sample.example/topic/")) {
                            // The id is the last path segment, so a URL ending in "/topic/abc"
                            // gives "abc".
                            val id = it.split("/").last()
                            MainActivity.current?.handleIdTypeAction(id, "topic")
                        } else if (it.contains("https://links.sample.example/event/")) {
                            val id = it.split("/").last()
                            MainActivity.current?.handleIdTypeAction(id, "event")
                        } else {
                            // Any other link opens in an external viewer only after the user
                            // confirms; cancel does nothing.
                            LeftRightButtonDialog.show(
                                context!!,
                                context!!.getString(R.string.dialog_external_link_clicked),
                                context!!.getString(R.string.confirm),
                                context!!.getString(R.string.cancel),
                                {
                                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    MainActivity.current?.startActivity(i)
                                },
                                {

                                }
                            )
                        }
                    }

                }
            }

            // The count text is set only when the like count is above zero and a context exists;
            // otherwise it is cleared so a recycled row shows no stale count.
            if (comment.likeCount > 0) {
                context?.also {
                    holder.tvCommentLikeCount?.text =
                        it.getString(R.string.topic_text_comment_like_count).format(comment.likeCount)
                }
            } else holder.tvCommentLikeCount?.text = ""

            // Rebinding every row closes any other open reply box and opens this one.
            holder.tvCommentReply?.setOnClickListener {
                replyToComment = comment
                notifyDataSetChanged()
            }

            // The colour reflects the liked flag as bound; the tap below sends the opposite state
            // without changing the comment, so the colour updates only when new data arrives.
            if (comment.liked) {
                holder.tvCommentLike?.setTextColor(R.color.colorPrimary.toColorInt(context!!))
            } else {
                holder.tvCommentLike?.setTextColor(R.color.colorGray.toColorInt(context!!))
            }

            holder.tvCommentLike?.setOnClickListener {
                if (comment.liked) {
                    callback.toggleLike(comment, false)
                } else {
                    callback.toggleLike(comment, true)
                }
            }

            // The delete icon is visible only when the comment author's id equals the signed-in
            // user's id.
            holder.ivDelete?.visibility = if (comment.user.id == AppData.user?.id) View.VISIBLE else View.GONE
            holder.ivDelete?.setOnClickListener {
                callback.deleteComment(comment)
            }

            // The reply box is shown, focused and given the keyboard on the target row only.
            if (replyToComment?.id == comment.id) {
                holder.llReplyComment?.visibility = View.VISIBLE
                holder.etReplyComment?.requestFocus()

                // Replies to a sub comment start with a mention of its author. The prefix is
                // written only when the text does not already start with it, so later rebinds keep
                // what the user has typed, and the cursor is placed after it.
                if (replyToComment?.isSubComment == true) {
                    replyToComment?.user?.nickname?.let { nickname ->
                        val reply = "回應 $nickname : "
                        if (holder.etReplyComment?.text?.toString()?.startsWith(reply) != true) {
                            holder.etReplyComment?.setText(reply)
                            holder.etReplyComment?.setSelection(reply.length)
                        }
                    }
                }

                BaseActivity.currentActivity.showKeyboard()
            } else {
                // Every other row hides its box and clears its text, so a half-typed reply is
                // dropped when another target is chosen.
                holder.llReplyComment?.visibility = View.GONE
                holder.etReplyComment?.setText("")
            }

            // The next item in the list is a sub comment
            val hasSubComment = if (listTextComment.size > position) {
                // Because the list index is position - 1, index position is the next comment. With
                // 3 comments, the last row (position 3) fails 3 > 3 and has no follower.
                listTextComment[position].isSubComment
            } else false

            // A top-level comment followed by replies shows a connector, and any row followed by a
            // sub comment hides its bottom border, so the bottom border appears only at the end of
            // a thread.
            if (hasSubComment) {
                if (!comment.isSubComment) {
                    holder.vWithSubCommentBorder?.visibility = View.VISIBLE
                } else {
                    holder.vWithSubCommentBorder?.visibility = View.INVISIBLE
                }

                holder.vBottomBorder?.visibility = View.GONE
            } else {

                holder.vWithSubCommentBorder?.visibility = View.INVISIBLE
                holder.vBottomBorder?.visibility = View.VISIBLE
            }


            // Each branch sets every layout property because holders are recycled between sub and
            // top-level rows. Sub comments get an indent, smaller paddings and a 20 by 20 avatar.
            if (comment.isSubComment) {
                holder.rlSubCommentPaddingLeft?.visibility = View.VISIBLE

                holder.rlAvatar?.setPadding(0, 4.px, 0, 0)
                holder.llContent?.setPadding(0, 3.px, 0, 8.px)

                holder.vAvatar.setRelativeLayoutParams(20.px, 20.px)

                // The sub comment connector continues only when another sub comment follows.
                if (hasSubComment) {
                    holder.vSubCommentWithSubCommentBorder?.visibility = View.VISIBLE
                } else {
                    holder.vSubCommentWithSubCommentBorder?.visibility = View.INVISIBLE
                }
            } else {
                holder.rlSubCommentPaddingLeft?.visibility = View.GONE

                // Top-level rows restore the larger paddings and the 34 by 34 avatar.
                holder.rlAvatar?.setPadding(0, 12.px, 0, 0)
                holder.llContent?.setPadding(0, 8.px, 0, 8.px)

                holder.vAvatar.setRelativeLayoutParams(34.px, 34.px)
            }


            // The reply box shows the signed-in user's avatar, so it also needs AppData.user to be
            // non-null.
            holder.vReplyAvatar?.setupView(AppData.user!!)

            holder.etReplyComment?.run {
                afterTextChanged {
                    if (it.isNotEmpty()) {
                        holder.ivReplyComment?.visibility = View.VISIBLE
                    } else {
                        holder.ivReplyComment?.visibility = View.INVISIBLE
                    }
                }
            }

            // Replies always attach to a top-level comment: a reply to a sub comment uses its
            // parentCommentId, which must be non-null for sub comments, so threads stay one level
            // deep. After sending, the box is cleared, the keyboard hidden and the target reset.
            holder.ivReplyComment?.setOnClickListener {
                holder.etReplyComment?.text?.toString()?.let { comment1 ->
                    if (comment1.isNotEmpty()) {
                        if (comment.isSubComment) {
                            callback.createComment(comment1, comment.parentCommentId!!)
                        } else {
                            callback.createComment(comment1, comment.id)
                        }
                        holder.etReplyComment?.setText("")
                        BaseActivity.currentActivity.hideKeyboard()
                        replyToComment = null
                    }
                }
            }

        }
    }
}
