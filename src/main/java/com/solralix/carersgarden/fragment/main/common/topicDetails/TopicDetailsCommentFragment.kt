/*
 * Loads a topic's text comments from the API into a flat list in which each comment is followed by
 * its replies, and lets the user create, like, unlike and delete comments. Every change request
 * shares one callback that reloads the list on success, and pull-to-refresh reloads it too. The
 * topic must be set by onVisible before setupView runs, since every request reads its ID.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicDetailsCommentBinding
import com.solralix.carersgarden.fragment.main.common.topicDetails.adapter.TopicDetailsPagerAdapter
import com.solralix.carersgarden.fragment.main.common.topicDetails.adapter.TopicTextCommentRecyclerViewAdapter
import com.solralix.carersgarden.model.Comment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicTextComment
import com.solralix.carersgarden.model.request.TopicTextCommentRequest
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.dialog.DeleteBottomSheetFragment
import com.kaopiz.kprogresshud.KProgressHUD

class TopicDetailsCommentFragment : BaseFragment(), TopicDetailsPagerAdapter.ContentFragment {
    private var didSetupView = false
    private lateinit var binding: FragmentTopicDetailsCommentBinding
    private var adapter: TopicTextCommentRecyclerViewAdapter? = null
    /**
     * Not set until onVisible; reading it earlier throws.
     */
    private lateinit var topic: Topic

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopicDetailsCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The view is built on the first visible call, which loads the topic's text comments. Later
     * calls only replace the topic.
     */
    override fun onVisible(topic: Topic) {
        this.topic = topic
        if (!didSetupView) setupView()
        didSetupView = true
    }

    // API function
    private fun apiGetTextCommentList(showHud: Boolean) {
        // Always asks for the topic's comments with the fixed arguments 0 and 100, and hands the
        // swipe layout to the RefreshCallback.
        CarersGardenApiClient.services.getTopicTextCommentList(topic.id, 0, 100).enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(result: Any?) {
                // This is an unchecked cast: a result of another type throws here, but the element
                // type of items is not checked until each comment is read.
                result as PageableDataResponse<Comment>
                // Each top-level comment is followed by its replies, as the adapter draws them.
                adapter?.setData(result.items.flatMap { comment ->
                    listOf(comment.toTopicTextComment()) + comment.comments.map {
                        // For comment A with replies B and C, the list becomes A, B, C, with B and
                        // C carrying A's ID as parentCommentId.
                        it.toTopicTextComment().apply { parentCommentId = comment.id; isSubComment = true }
                    }
                })
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })

        // The progress HUD is shared through CarersGardenApiClient and is created only when none
        // is held; refreshes pass false, so the swipe spinner is the only indicator.
        if (CarersGardenApiClient.hud == null && showHud) CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(1).show()
    }

    /**
     * Any answer of the server to a change reloads the list.
     */
    private val reload = object : BaseCallback<Any?>() {
        override fun onAPISuccess(result: Any?) {
            apiGetTextCommentList(false)
        }
    }
    // API function - END

    fun setupView() {
        binding.swipeRefreshLayout.setOnRefreshListener { apiGetTextCommentList(false) }

        adapter = TopicTextCommentRecyclerViewAdapter(topic, listOf(), object : TopicTextCommentRecyclerViewAdapter.Callback {
            override fun createComment(comment: String, replyToCommentId: String?) {
                // The count rises locally before the request is sent and is not rolled back if the
                // request fails.
                topic.commentCount += 1
                CarersGardenApiClient.services.createTopicTextComment(topic.id, TopicTextCommentRequest(replyToCommentId, comment)).enqueue(reload)
            }

            override fun toggleLike(topicTextComment: TopicTextComment, like: Boolean) {
                if (like) CarersGardenApiClient.services.likeTopicTextComment(topic.id, topicTextComment.id).enqueue(reload)
                else CarersGardenApiClient.services.unlikeTopicTextComment(topic.id, topicTextComment.id).enqueue(reload)
            }

            override fun deleteComment(topicTextComment: TopicTextComment) {
                DeleteBottomSheetFragment.show(childFragmentManager) {
                    // Runs only after the user confirms in the bottom sheet, so cancelling leaves
                    // both the count and the comment as they were.
                    topic.commentCount -= 1
                    CarersGardenApiClient.services.deleteTopicTextComment(topic.id, topicTextComment.id).enqueue(reload)
                }
            }
        })

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        apiGetTextCommentList(true)
    }

    /**
     * Converts replies recursively into the nested list, while the flatMap above flattens only one
     * level of them.
     */
    private fun Comment.toTopicTextComment(): TopicTextComment =
        TopicTextComment(id, user, text, createDate, liked, likeCount, comments.map { it.toTopicTextComment() })
}
