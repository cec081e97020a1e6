/*
 * Shows a comment thread in a RecyclerView: position 0 is a header with the signed-in user's
 * avatar, a comment count and a box for a new comment, and each later position p shows
 * listComment[p-1]. Posting, replying, liking, reporting, editing and deleting are not carried out
 * here but handed to the Callback, so changed data only appears once the owner passes a new list
 * to setData. Reply state lives in replyToComment: tapping reply on a row stores that comment and
 * rebinds every row, and the row with the matching id then opens its inline reply box. Rows
 * flagged isSubComment are indented with smaller avatars, and their borders depend on whether the
 * next list item is also a sub comment.
 */
package com.solralix.carersgarden.fragment.main.common.comment.adapter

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
import com.solralix.carersgarden.databinding.ItemCommentBinding
import com.solralix.carersgarden.databinding.ItemCommentHeaderBinding
import com.solralix.carersgarden.extension.afterTextChanged
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setRelativeLayoutParams
import com.solralix.carersgarden.extension.timeBeforeNow
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsListenFragment
import com.solralix.carersgarden.model.Comment
import com.solralix.carersgarden.view.AppEditText
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.AvatarView
import com.solralix.carersgarden.view.dialog.LeftRightButtonDialog

/**
 * commentCount is only shown in the header and is kept apart from the list size, so the two can
 * differ.
 */
class CommentRecyclerViewAdapter(
    private var commentCount: Int,
    private var listComment: List<Comment>, private val callback: Callback
) : RecyclerView.Adapter<CommentRecyclerViewAdapter.ViewHolder>() {
    /**
     * Captured when a holder is created and read with !! during binding; RecyclerView creates a
     * holder before it binds one, so it is set by then.
     */
    var context: Context? = null
    /**
     * Matched against rows by id, not by reference, so a list refreshed through setData keeps the
     * open reply box on the same comment.
     */
    var replyToComment: Comment? = null
    private var TYPE_HEADER = 0
    private val TYPE_COMMENT = 1

    /**
     * Swaps the list and redraws all rows including the header; commentCount is not touched, so
     * the header keeps its constructor value.
     */
    fun setData(data: List<Comment>) {
        this.listComment = data
        notifyDataSetChanged()
    }

    /**
     * Both view types share one ViewHolder class; only the inflated layout differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_HEADER) {
            val binding = ItemCommentHeaderBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(
                binding.root
            )
        }
        val binding = ItemCommentBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(
            binding.root
        )
    }

    /**
     * The extra item is the header, so an empty list still yields one row.
     */
    override fun getItemCount(): Int {
        return 1 + listComment.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_COMMENT
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // Throws if AppData.user is null, so the adapter expects a signed-in user.
            holder.vAvatar.setupView(AppData.user!!)
            holder.tvCommentCount?.text = "(${commentCount})"


            // The send icon shows only while the box has text, e.g. typing "a" shows it and
            // deleting it hides it again.
            holder.etComment?.afterTextChanged {
                if (it.isNotEmpty()) {
                    holder.ivComment?.visibility = View.VISIBLE
                } else {
                    holder.ivComment?.visibility = View.INVISIBLE
                }
            }

            // Uses the default reply id of null, which posts a top-level comment. Clearing
            // replyToComment here does not rebind, so an open reply row stays open until the next
            // rebind.
            holder.ivComment?.setOnClickListener {
                val content = holder.etComment?.text?.toString()
                if (!content.isNullOrEmpty()) {
                    callback.createComment(content)
                    holder.etComment?.setText("")
                    BaseActivity.currentActivity.hideKeyboard()
                    replyToComment = null
                }
            }
        } else if (getItemViewType(position) == TYPE_COMMENT) {
            // Subtracts one to skip the header, e.g. position 1 reads index 0.
            val comment = listComment[position - 1]
            holder.vAvatar.setupView(comment.user)
            holder.tvCommentUserNicknameAndCommentTime?.setOnClickListener {
                MainActivity.current?.navigateToUserProfile(comment.user)
            }
            // Nickname, a separator and the relative age of the comment on one line.
            holder.tvCommentUserNicknameAndCommentTime?.text =
                comment.user.nickname + "．" + comment.createDate.timeBeforeNow()
            holder.tvComment?.text = comment.text
            // Links to topics and events stay in the app, and their id is the last path segment,
            // e.g. ".../topic/42" split on "/" gives "42". Any other link opens a confirm dialog,
            // and only on confirm is it passed to an ACTION_VIEW intent; cancel does nothing.
            holder.tvComment?.movementMethod = object : TopicDetailsListenFragment.TextViewLinkHandler() {
                override fun onLinkClick(url: String?) {
                    url ?: return
                    if (url.contains("https://app.sample-host.example/topic/")) {
                        val topicId = url.split("/").last()
                        MainActivity.current?.handleIdTypeAction(topicId, "topic")
                    } else if (url.contains("https://app.sample-host.example/event/")) {
                        val eventId = url.split("/").last()
                        MainActivity.current?.handleIdTypeAction(eventId, "event")
                    } else {
                        LeftRightButtonDialog.show(context!!, context!!.getString(R.string.dialog_external_link_clicked), context!!.getString(R.string.confirm), context!!.getString(R.string.cancel), {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            MainActivity.current?.startActivity(intent)
                        }, {

                        })
                    }

                }
            }

            // The formatted count is shown only when positive; zero leaves the field empty.
            if (comment.likeCount > 0) {
                context?.let {
                    holder.tvCommentLikeCount?.text =
                        it.getString(R.string.topic_text_comment_like_count)
                            .format(comment.likeCount)
                }
            } else {
                holder.tvCommentLikeCount?.text = ""
            }
            // Rebinding every row lets the previously targeted row close its reply box and this
            // one open.
            holder.tvCommentReply?.setOnClickListener {
                replyToComment = comment
                notifyDataSetChanged()
            }
            // The colour reflects the liked flag from the model, not a local toggle.
            if (comment.liked) {
                holder.tvCommentLike?.setTextColor(R.color.colorPrimary.toColorInt(context!!))
            } else {
                holder.tvCommentLike?.setTextColor(R.color.colorGray.toColorInt(context!!))
            }
            // Asks for the opposite of the current state; the row only changes once new data comes
            // back through setData.
            holder.tvCommentLike?.setOnClickListener {
                if (comment.liked) {
                    callback.toggleLike(comment, false)
                } else {
                    callback.toggleLike(comment, true)
                }
            }
            holder.tvCommentReport?.setOnClickListener {
                callback.reportComment(comment)
            }
            // Edit and delete are shown only when the comment's user id equals the signed-in
            // user's id.
            holder.tvCommentEdit?.visibility = if (comment.user.id == AppData.user?.id) View.VISIBLE else View.GONE
            holder.       tvCommentEdit?.       setOnClickListener      {
                callback.editComment(comment)
            }
            holder.ivDelete?.visibility =
                if (comment.user.id == AppData.user?.id) View.VISIBLE else View.GONE
            holder.ivDelete?.setOnClickListener {
                callback.deleteComment(comment)
            }

            // Runs on every bind, so the branch must be safe to repeat for the same row.
            if (comment.id == replyToComment?.id) {
                holder.llReplyComment?.visibility = View.VISIBLE
                holder.etReplyComment?.requestFocus()
                // Replies to a sub comment are seeded with a prefix naming that comment's author,
                // so the reader can tell who is being answered.
                if (replyToComment?.isSubComment == true) {
                    replyToComment?.user?.nickname?.let {
                        val sb = StringBuilder()
                        sb.append("回應")
                        sb.append(" ")
                        sb.append(it)
                        sb.append(" : ")
                        val prefix = sb.toString()
                        // Without this check each rebind would reset the box to the bare prefix
                        // and wipe what the user had typed after it.
                        if (holder.etReplyComment?.text?.toString()?.startsWith(prefix) != true) {
                            holder.etReplyComment?.setText(prefix)
                            holder.etReplyComment?.setSelection(prefix.length)
                        }
                    }
                }
                BaseActivity.currentActivity.showKeyboard()
            } else {
                holder.llReplyComment?.visibility = View.GONE
                // A draft in a row that is no longer the reply target is discarded.
                holder.etReplyComment?.setText("")
            }


            // The item following this one (list index == position) is a sub comment
            val withSubComment = listComment.size > position && listComment[position].isSubComment
            val isSubComment = comment.isSubComment

            // Example: with three comments, position 3 shows index 2 and checks index 3; since 3
            // is not less than the size, withSubComment is false and the bottom border shows.
            if (withSubComment) {
                if (!isSubComment) {
                    holder.vWithSubCommentBorder?.visibility = View.VISIBLE
                } else {
                    holder.vWithSubCommentBorder?.visibility = View.INVISIBLE
                }
                holder.vBottomBorder?.visibility = View.GONE

            } else {
                holder.vWithSubCommentBorder?.visibility = View.INVISIBLE
                holder.vBottomBorder?.visibility = View.VISIBLE
            }

            // Sub comments get the left spacer, tighter padding and a 20px avatar; top-level rows
            // get 34px. Both branches set every value, because recycled holders keep the previous
            // row's settings.
            if (isSubComment) {
                holder.rlSubCommentPaddingLeft?.visibility = View.VISIBLE
                holder.rlAvatar?.setPadding(0, 4.px, 0, 0)
                holder.llContent?.setPadding(0, 3.px, 0, 8.px)
                holder.vAvatar.setRelativeLayoutParams(20.px, 20.px)
                if (withSubComment) {
                    holder.vSubCommentWithSubCommentBorder?.visibility = View.VISIBLE
                } else {
                    holder.vSubCommentWithSubCommentBorder?.visibility = View.INVISIBLE
                }
            } else {
                holder.rlSubCommentPaddingLeft?.visibility = View.GONE
                holder.rlAvatar?.setPadding(0, 12.px, 0, 0)
                holder.llContent?.setPadding(0, 8.px, 0, 8.px)
                holder.vAvatar.setRelativeLayoutParams(34.px, 34.px)
            }

            // The inline reply box always shows the signed-in user's avatar; throws if there is
            // none.
            holder.vReplyAvatar?.setupView(AppData.user!!)
            holder.etReplyComment?.afterTextChanged {
                if (it.isNotEmpty()) {
                    holder.ivReplyComment?.visibility = View.VISIBLE
                } else {
                    holder.ivReplyComment?.visibility = View.INVISIBLE
                }
            }
            // A reply to a sub comment is sent with that sub comment's parentCommentId, so all
            // replies attach to a top-level comment and threads stay one level deep.
            // parentCommentId must be set on every sub comment or this throws.
            holder.ivReplyComment?.setOnClickListener {
                val content = holder.etReplyComment?.text?.toString()

                if (!content.isNullOrEmpty()) {
                    if (comment.isSubComment) {
                        callback.createComment(content, comment.parentCommentId!!)
                    } else {
                        callback.createComment(content, comment.id)
                    }
                    holder.etReplyComment?.setText("")
                    BaseActivity.currentActivity.hideKeyboard()
                    replyToComment = null
                }
            }

            holder.tvCommentReport

        }
    }

    /**
     * Implemented by the screen that owns the list; every user action on a row is routed through
     * one of these methods.
     */
    interface Callback {
        fun reportComment(comment: Comment)
        /**
         * A null replyToCommentId means a top-level comment; otherwise the text is posted under
         * that comment id.
         */
        fun createComment(comment: String, replyToCommentId: String? = null)
        fun toggleLike(comment: Comment, like: Boolean)
        fun deleteComment(comment: Comment)
        fun editComment(comment: Comment)
    }

    /**
     * Views missing from the inflated layout come back null, so most fields are nullable and set
     * with ?.; vAvatar is non-null, so both layouts must contain it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vAvatar: AvatarView = itemView.findViewById(R.id.vAvatar)
        val tvCommentCount: AppTextView? = itemView.findViewById(R.id.tvCommentCount)
        val etComment: AppEditText? = itemView.findViewById(R.id.etComment)
        val ivComment: ImageView? = itemView.findViewById(R.id.ivComment)
        val rlAvatar: RelativeLayout? = itemView.findViewById(R.id.rlAvatar)
        val llContent: LinearLayout? = itemView.findViewById(R.id.llContent)
        val tvCommentUserNicknameAndCommentTime: AppTextView? =
            itemView.findViewById(R.id.tvCommentUserNicknameAndCommentTime)
        val tvCommentLikeCount: AppTextView? = itemView.findViewById(R.id.tvCommentLikeCount)
        val tvComment: AppTextView? = itemView.findViewById(R.id.tvComment)
        val tvCommentReply: AppTextView? = itemView.findViewById(R.id.tvCommentReply)
        val tvCommentLike: AppTextView? = itemView.findViewById(R.id.tvCommentLike)
        val tvCommentEdit: AppTextView? = itemView.findViewById(R.id.tvCommentEdit)
        val tvCommentReport: AppTextView? = itemView.findViewById(R.id.tvCommentReport)
        val ivDelete: ImageView? = itemView.findViewById(R.id.ivDelete)
        val rlSubCommentPaddingLeft: RelativeLayout? =
            itemView.findViewById(R.id.rlSubCommentPaddingLeft)
        val llReplyComment: LinearLayout? = itemView.findViewById(R.id.llReplyComment)
        val vReplyAvatar: AvatarView? = itemView.findViewById(R.id.vReplyAvatar)
        val etReplyComment: AppEditText? = itemView.findViewById(R.id.etReplyComment)
        val ivReplyComment: ImageView? = itemView.findViewById(R.id.ivReplyComment)
        val vWithSubCommentBorder: View? = itemView.findViewById(R.id.vWithSubCommentBorder)
        val vSubCommentWithSubCommentBorder: View? =
            itemView.findViewById(R.id.vSubCommentWithSubCommentBorder)
        val vBottomBorder: View? = itemView.findViewById(R.id.vBottomBorder)
    }
}
