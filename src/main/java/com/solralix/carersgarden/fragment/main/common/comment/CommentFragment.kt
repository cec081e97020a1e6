/*
 * Shows the comment thread for a topic, an event, or both, as passed to newInstance, and lets the
 * user post, reply, like, edit, delete and report comments. setupView builds a
 * CommentRecyclerViewAdapter whose callbacks lead into the api* methods. Each api* method runs a
 * topic branch and an event branch separately, calls CarersGardenApiClient, and on success changes
 * or reloads commentList. updateTextCommentListToAdapter then flattens top-level comments and
 * their replies for display. Comment counts in TopicStore or EventStore and the app bar title
 * change right away, before the server answers.
 */
package com.solralix.carersgarden.fragment.main.common.comment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.EventStore
import com.solralix.carersgarden.common.TopicStore
import com.solralix.carersgarden.databinding.FragmentTopicCommentBinding
import com.solralix.carersgarden.event.TopicCommentCountUpdatedEvent
import com.solralix.carersgarden.event.TopicCommentUnreadCountUpdatedEvent
import com.solralix.carersgarden.fragment.main.common.comment.adapter.CommentRecyclerViewAdapter
import com.solralix.carersgarden.fragment.main.common.topicReport.TopicReportBottomSheetFragment
import com.solralix.carersgarden.model.Comment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.request.EventCommentRequest
import com.solralix.carersgarden.model.request.TopicTextCommentRequest
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.dialog.DeleteBottomSheetFragment
import com.kaopiz.kprogresshud.KProgressHUD
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentFragment : BaseFragment() {
    private lateinit var binding: FragmentTopicCommentBinding
    /**
     * Set only by newInstance, from what TopicStore.get returns; when null, the topic branch of
     * every api method is skipped.
     */
    private var topic: Topic? = null
    /**
     * Set only by newInstance from EventStore.get; when null, the event branch of every api method
     * is skipped.
     */
    private var event: Event? = null
    /**
     * Top-level comments loaded so far, with new ones inserted at index 0; its size also decides
     * which page apiGetCommentList asks for next.
     */
    var commentList: MutableList<Comment> = mutableListOf()
    /**
     * Flat list given to the adapter: each top-level comment followed by its kept replies, rebuilt
     * from commentList on every update.
     */
    private var commentForAdapterList: MutableList<Comment> = mutableListOf()
    /**
     * True while fewer comments are loaded than the server's totalCount; for example, 100 loaded
     * of 230 gives true.
     */
    private var enablePaging = false
    /**
     * Created in setupView; updateTextCommentListToAdapter and onMessageEvent use it, so setupView
     * must have run first.
     */
    private lateinit var adapter: CommentRecyclerViewAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setupView reads binding, so the binding must be inflated before setupView is called.
        binding = FragmentTopicCommentBinding.inflate(inflater, container, false)
        setupView()

        // Registration comes after setupView, so the unread-count event posted inside setupView
        // reaches other subscribers but not this fragment.
        EventBus.getDefault().register(this)

        AnalyticsUtils.logScreenName(ScreenName.CommentList, topic, event)

        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with the register call in onCreateView, so no events are delivered to a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // onCreateView does not run again when a hidden fragment is shown, so the screen view is
        // logged here as well.
        if (hidden.not()) {
            AnalyticsUtils.logScreenName(ScreenName.CommentList, topic, event)
        }
    }

    /**
     * Loads one page of 100 comments and appends it. The page index is commentList.size / 100: an
     * empty list asks for page 0, and 100 loaded comments ask for page 1. Callers that want a
     * fresh list clear commentList first. showHud only controls whether a spinner may be created.
     */
    private fun apiGetCommentList(showHud: Boolean) {
        topic?.let {
            CarersGardenApiClient.services.getTopicTextCommentList(it.id, commentList.size / 100, 100)
                .enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
                    override fun onAPISuccess(result: Any?) {
                        // Unchecked cast; the response body is read as a page of comments.
                        result as PageableDataResponse<Comment>
                        commentList.addAll(result.items)
                        updateTextCommentListToAdapter()
                        // Compared after appending, so the page just added is counted.
                        enablePaging = commentList.size < result.totalCount
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                })

            // The HUD sits in a shared slot on CarersGardenApiClient and is created only when that
            // slot is null.
            if (CarersGardenApiClient.hud == null && showHud) {
                CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
            }
        }
        // Runs after the topic branch if both are set, with the same paging and success handling
        // but using the event endpoints.
        event?.let {
            CarersGardenApiClient.services.getEventCommentList(it.id, commentList.size / 100, 100)
                .enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
                    override fun onAPISuccess(result: Any?) {
                        result as PageableDataResponse<Comment>
                        commentList.addAll(result.items)
                        updateTextCommentListToAdapter()
                        enablePaging = commentList.size < result.totalCount
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                })

            if (CarersGardenApiClient.hud == null && showHud) {
                CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
            }
        }
    }

    /**
     * Posts a comment, or a reply when commentId names the parent. The stored count and the title
     * rise by one before the request answers. For example, a count of 5 shows as 6 as soon as the
     * user sends.
     */
    private fun apiCreateComment(commentId: String? = null, text: String) {
        topic?.let { originalTopic ->
            val topic = TopicStore.get(originalTopic).apply {
                commentCount += 1
            }
            binding.vAppBar.setTitle(
                getString(
                    R.string.topic_details_text_comments_with_count,
                    topic.commentCount
                )
            )

            CarersGardenApiClient.services.createTopicTextComment(
                originalTopic.id,
                TopicTextCommentRequest(commentId, text)
            ).enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(result: Any?) {
                    result as Comment

                    // A reply goes to the front of its parent's replies, and only if the parent is
                    // in commentList and its replies list is a MutableList.
                    if (commentId != null) {
                        (commentList.find { it.id == commentId }?.comments as? MutableList<Comment>)?.add(0, result)
                    } else {
                        // A top-level comment goes to index 0 so it shows first.
                        commentList.add(0, result)
                    }

                    updateTextCommentListToAdapter()

                    // Copies the map, sets this topic's entry to its comment count and assigns the
                    // whole map back instead of changing it in place.
                    AppData.topicLastViewedCommentCountMap =
                        AppData.topicLastViewedCommentCountMap.toMutableMap()
                            .also { it[originalTopic.id] = originalTopic.commentCount }

                    AnalyticsUtils.logTopicTextCommentCreate(originalTopic, text)
                }
            })

            if (CarersGardenApiClient.hud == null) {
                CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
            }

            // Written back before the request finishes, so the higher count is stored while the
            // request is still pending.
            TopicStore.put(topic)

            // Tells other subscribers that this topic's count changed.
            EventBus.getDefault().post(TopicCommentCountUpdatedEvent(topic))
        }

        // Same steps as the topic branch, using EventStore and the event endpoints; no count event
        // is posted here.
        event?.let { originalEvent ->
            val event = EventStore.get(originalEvent).apply {
                commentCount += 1
            }
            binding.vAppBar.setTitle(
                getString(
                    R.string.topic_details_text_comments_with_count,
                    event.commentCount
                )
            )

            CarersGardenApiClient.services.createEventComment(
                originalEvent.id,
                EventCommentRequest(commentId, text)
            ).enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(result: Any?) {
                    result as Comment

                    if (commentId != null) {
                        (commentList.find { it.id == commentId }?.comments as? MutableList<Comment>)?.add(0, result)
                    } else {
                        commentList.add(0, result)
                    }
                    updateTextCommentListToAdapter()

                    AppData.eventLastViewedCommentCountMap =
                        AppData.eventLastViewedCommentCountMap.toMutableMap()
                            .also { it[originalEvent.id] = originalEvent.commentCount }

                    AnalyticsUtils.logEventCommentCreate(originalEvent, text)
                }
            })

            if (CarersGardenApiClient.hud == null) {
                CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
            }

            EventStore.put(event)
        }
    }

    /**
     * Sends the like only; the local likeCount and liked flag are changed by the toggleLike
     * callback in setupView.
     */
    private fun apiLikeComment(commentId: String) {
        topic?.let {
            CarersGardenApiClient.services.likeTopicTextComment(it.id, commentId)
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(result: Any?) {
                        result as Boolean
                    }
                })

            CarersGardenApiClient.hud

            // The lookup exists only to log the comment text; when no top-level comment has this
            // id, nothing is logged.
            commentList.find { it.id == commentId }?.also { comment ->
                AnalyticsUtils.logTopicTextCommentLike(it, comment.text)
            }
        }

        event?.let {
            CarersGardenApiClient.services.likeEventComment(it.id, commentId)
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(result: Any?) {
                        result as Boolean
                    }
                })

            CarersGardenApiClient.hud

            commentList.find { it.id == commentId }?.also { comment ->
                AnalyticsUtils.logEventCommentLike(it, comment.text)
            }
        }
    }

    /**
     * Same as apiLikeComment, but with the unlike endpoints and unlike log calls.
     */
    private fun apiUnlikeComment(commentId: String) {
        topic?.let {
            CarersGardenApiClient.services.unlikeTopicTextComment(it.id, commentId)
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(result: Any?) {
                        result as Boolean
                    }
                })

            CarersGardenApiClient.hud

            commentList.find { it.id == commentId }?.also { comment ->
                AnalyticsUtils.logTopicTextCommentUnlike(it, comment.text)
            }
        }
        event?.let {
            CarersGardenApiClient.services.unlikeEventComment(it.id, commentId)
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(result: Any?) {
                        result as Boolean
                    }
                })

            CarersGardenApiClient.hud

            commentList.find { it.id == commentId }?.also { comment ->
                AnalyticsUtils.logEventCommentUnlike(it, comment.text)
            }
        }
    }

    /**
     * Sends the edited text for an existing comment; on success the whole list is reloaded from
     * page 0 instead of patching the one comment.
     */
    private fun apiCommentUpdate(comment: Comment,text:String) {
        topic?.let { topic1 ->
            CarersGardenApiClient.services.updateTopicTextComment(
                topic1.id,
                comment.id,
                TopicTextCommentRequest(
                    text = text
                )
            )
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(result: Any?) {
                        result as Comment
                        // Cleared first, so the reload asks for page 0 and refills an empty list.
                        commentList.clear()
                        apiGetCommentList(true)
                    }
                })
            CarersGardenApiClient.hud
        }
        event?.let { event1 ->
            CarersGardenApiClient.services.updateEventComment(
                event1.id,
                comment.id,
                EventCommentRequest(
                    text = text
                )
            )
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(result: Any?) {
                        result as Comment
                        commentList.clear()
                        apiGetCommentList(true)
                    }
                })

            CarersGardenApiClient.hud
        }
    }
    /**
     * Lowers the stored count and title by one right away (for example, 6 becomes 5), then deletes
     * on the server. It is public and is reached from the delete confirmation sheet.
     */
    fun apiCommentDelete(comment: Comment) {
        topic?.let { originalTopic ->
            val topic = TopicStore.get(originalTopic).apply {
                commentCount -= 1
            }
            // Stored before the delete request is sent.
            TopicStore.put(topic)

            binding.vAppBar.setTitle(
                getString(
                    R.string.topic_details_text_comments_with_count, topic.commentCount
                )
            )

            CarersGardenApiClient.services.deleteTopicTextComment(originalTopic.id, comment.id)
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(result: Any?) {
                        result as Boolean
                        // Reloads without a HUD. The list is cleared first, as in the update path.
                        commentList.clear()
                        apiGetCommentList(false)
                    }
                })

            CarersGardenApiClient.hud

        }

        // Same as the topic branch, using EventStore and the event endpoints.
        event?.let { originalEvent ->
            val event = EventStore.get(originalEvent).apply {
                commentCount -= 1
            }
            EventStore.put(event)

            binding.vAppBar.setTitle(
                getString(
                    R.string.topic_details_text_comments_with_count, event.commentCount
                )
            )

            CarersGardenApiClient.services.deleteEventComment(originalEvent.id, comment.id)
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(result: Any?) {
                        result as Boolean
                        commentList.clear()
                        apiGetCommentList(false)
                    }
                })

            CarersGardenApiClient.hud
        }
    }

    /**
     * Reads topic, event and binding, so it needs newInstance and the inflate in onCreateView to
     * have happened first.
     */
    fun setupView() {
        // A refresh empties both lists so apiGetCommentList starts again at page 0; no HUD is used
        // because the swipe spinner is already showing.
        binding.swipeRefreshLayout.setOnRefreshListener {
            commentList.clear()
            commentForAdapterList.clear()
            apiGetCommentList(false)
        }

        // The title count prefers the event's count, then the topic's, then 0 when neither is set.
        val commentCount = topic?.commentCount ?: 0

        binding.vAppBar.setTitle(
            getString(
                R.string.topic_details_text_comments_with_count,
                event?.commentCount ?: commentCount
            )
        )

        // Starts empty; rows arrive through setData after the first page loads.
        adapter = CommentRecyclerViewAdapter(
            event?.commentCount ?: commentCount,
            emptyList(),
            object : CommentRecyclerViewAdapter.Callback {
                override fun createComment(comment: String, replyToCommentId: String?) {
                    apiCreateComment(replyToCommentId, comment)
                }

                // The count and flag change locally right after the request is sent, so the row
                // updates without waiting; for example, likeCount 3 becomes 4 on like.
                override fun toggleLike(comment: Comment, like: Boolean) {
                    if (like) {
                        apiLikeComment(comment.id)
                        comment.likeCount += 1
                        comment.liked = true
                    } else {
                        apiUnlikeComment(comment.id)
                        comment.likeCount -= 1
                        comment.liked = false
                    }

                    updateTextCommentListToAdapter()
                }

                override fun editComment(comment: Comment) {
                    // Only the comment's author gets the edit dialog; for anyone else the call
                    // does nothing.
                    if (comment.user.id == AppData.user?.id) {
                        // 創建AlertDialog構建器
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle("編輯留言")

                        // 設置EditText作為訊息編輯框
                        val input = EditText(context)
                        input.setText(comment.text)
                        builder.setView(input)

                        // 設置確定按鈕
                        builder.setPositiveButton("確定") { _, _ ->
                            if (input.text.toString().length > 0) {
                                apiCommentUpdate(comment,input.text.toString())
                            }
                        }

                        // 設置取消按鈕
                        builder.setNegativeButton("取消") { dialog, _ ->
                            dialog.cancel()
                        }

                        // 顯示對話框
                        builder.show()
                    }

                }

                override fun deleteComment(comment: Comment) {
                    // As with editing, only the author can delete, and only after confirming in
                    // the bottom sheet.
                    if (comment.user.id == AppData.user?.id) {
                        DeleteBottomSheetFragment.Companion.show(
                            childFragmentManager
                        ) {
                            apiCommentDelete(comment)
                        }
                    }
                }

                // Opens a report sheet for the topic, for the event, or one for each when both are
                // set.
                override fun reportComment(comment: Comment) {
                    topic?.let { topic ->
                        TopicReportBottomSheetFragment.Companion
                            .newInstance(topic, comment = comment)
                            .show(
                                childFragmentManager,
                                "TopicReportBottomSheetFragment"
                            )
                    }

                    event?.let { event ->
                        TopicReportBottomSheetFragment.Companion
                            .newInstance(event = event, comment = comment)
                            .show(
                                childFragmentManager,
                                "TopicReportBottomSheetFragment"
                            )
                    }
                }
            }
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // First page load, shown with a spinner.
        apiGetCommentList(true)

        // Opening the list marks the current comments as seen. For a topic it also posts an unread
        // count of 0; for an event only the map is updated.
        topic?.let { originalTopic ->
            AppData.topicLastViewedCommentCountMap =
                AppData.topicLastViewedCommentCountMap.toMutableMap()
                    .also { it[originalTopic.id] = originalTopic.commentCount }

            EventBus.getDefault().post(TopicCommentUnreadCountUpdatedEvent(originalTopic, 0))
        }

        event?.let { originalEvent ->
            AppData.eventLastViewedCommentCountMap =
                AppData.eventLastViewedCommentCountMap.toMutableMap()
                    .also { it[originalEvent.id] = originalEvent.commentCount }
        }
    }

    /**
     * Rebuilds commentForAdapterList from commentList and hands it to the adapter. Nothing happens
     * while AppData.user is null, so the adapter keeps its old rows.
     */
    fun updateTextCommentListToAdapter() {
        AppData.user?.let { user ->
            commentForAdapterList.clear()

            commentList.forEach {
                commentForAdapterList.add(it)

                // Replies from blocked users are left out
                it.comments.filter { comment -> comment.user.id !in user.blockedUserIds }
                    .forEach { comment ->
                        commentForAdapterList.add(comment.apply {
                            // Tags each kept reply in place with its parent's id and the
                            // sub-comment flag, so the adapter can tell it from top-level
                            // comments.
                            parentCommentId = it.id
                            isSubComment = true
                        })
                    }
            }

            // The same list object is passed on every call and is cleared and refilled later.
            adapter.setData(commentForAdapterList)
        }
    }

    /**
     * Runs on the main thread. It copies the posted topic's comment count into this fragment's
     * topic and redraws all rows. The context check skips the work once the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TopicCommentUnreadCountUpdatedEvent) {
        context?.let {
            topic?.let {
                it.commentCount = event.topic.commentCount
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Keeps what TopicStore and EventStore return for the given objects instead of the objects
         * that were passed in.
         */
        fun newInstance(topic: Topic? = null, event: Event? = null): CommentFragment {
            return CommentFragment().apply {
                topic?.let { this.topic = TopicStore.get(it) }
                event?.let { this.event = EventStore.get(it) }
            }
        }
    }
}
