/*
 * Shows a topic's audio comments in a three-column grid where adapter position 0 is a record cell
 * and every later position maps to topicAudioCommentList at position minus one. onVisible stores
 * the topic and runs setupView once, which wires refresh, click, scroll and player listeners and
 * loads the first page. Pages of 100 are appended to topicAudioCommentList, and the page index
 * comes from the list size, so the list is cleared before any full reload. The listener on the
 * shared AudioPlayerService player rewrites each comment's isPlaying flag from the player state
 * and is removed in onDestroy.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentTopicDetailsRecordBinding
import com.solralix.carersgarden.fragment.main.common.topicAudioComment.TopicAudioCommentBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.adapter.TopicAudioCommentRecyclerViewAdapter
import com.solralix.carersgarden.fragment.main.common.topicDetails.adapter.TopicDetailsPagerAdapter
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicAudioComment
import com.solralix.carersgarden.model.local.PlayerAudioItem
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AudioUtils
import com.solralix.carersgarden.view.dialog.DeleteBottomSheetFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.kaopiz.kprogresshud.KProgressHUD

class TopicDetailsRecordFragment : BaseFragment(), TopicDetailsPagerAdapter.ContentFragment {
    /**
     * Guards setupView so listeners are added and the first page is requested only once, even if
     * onVisible runs again for another tab switch.
     */
    private var didSetupView = false
    private lateinit var binding: FragmentTopicDetailsRecordBinding
    private var adapter: TopicAudioCommentRecyclerViewAdapter? = null
    /**
     * Holds comments in load order; a grid position p refers to element p - 1 because position 0
     * is the record cell.
     */
    internal var topicAudioCommentList = mutableListOf<TopicAudioComment>()
    internal lateinit var topic: Topic
    /**
     * True only while fewer comments are loaded than the server's totalCount; the scroll listener
     * clears it before asking for the next page.
     */
    private var enablePaging = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopicDetailsRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onVisible(topic: Topic) {
        // The topic is replaced on every call, but setup and the first fetch use whichever topic
        // arrives first.
        this.topic = topic
        if (!didSetupView) setupView()
        didSetupView = true
    }

    // AudioPlayer function
    override fun onDestroy() {
        super.onDestroy()

        val audioPlayer = AudioPlayerService.current
        // Undoes the addListener in setupView; otherwise the service's player would keep calling
        // into this fragment's list and adapter after it is destroyed.
        audioPlayer?.mPlayer?.removeListener(playerListener)
    }

    private val playerListener = object : Player.Listener {
        // Transition to next audio
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            reloadAudioCommentViewPlaying()
        }

        // Audio paused / resume
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            reloadAudioCommentViewPlaying()
        }
    }
    // AudioPlayer function - END

    // API function
    internal fun apiGetTopicAudioCommentList(showHud: Boolean) {
        // Page number is size / 100: with 200 comments loaded this asks for page 2 of size 100,
        // and after a clear it asks for page 0.
        CarersGardenApiClient.services.getTopicAudioCommentList(topic.id, topicAudioCommentList.size / 100, 100).enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any?) {
                val data = response as PageableDataResponse<TopicAudioComment>
                topicAudioCommentList.addAll(data.items)
                adapter?.setData(topicAudioCommentList)
                // With totalCount 250, paging stays on at 100 and 200 loaded and turns off at 250.
                enablePaging = topicAudioCommentList.size < data.totalCount
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })

        // A progress HUD is created only when none exists and showHud is true, which setupView
        // passes for the first load and the reload paths do not.
        if (CarersGardenApiClient.hud == null && showHud) CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(1).show()
    }

    internal fun apiTopicAudioCommentDelete(topicAudioComment: TopicAudioComment) {
        // The local count is lowered before the request is sent, so the topic shows the new count
        // at once.
        topic.commentCount -= 1

        CarersGardenApiClient.services.deleteTopicAudioComment(topic.id, topicAudioComment.id).enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                response as Boolean
                // On success the whole list is reloaded from page 0 so the size-based page number
                // stays aligned with the server.
                topicAudioCommentList.clear()
                adapter?.notifyDataSetChanged()
                apiGetTopicAudioCommentList(false)
            }
        })

        CarersGardenApiClient.hud
    }
    // API function - END

    // View logic
    fun setupView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Clearing first makes the next request start at page 0 instead of appending a
            // duplicate page.
            topicAudioCommentList.clear()
            adapter?.notifyDataSetChanged()
            apiGetTopicAudioCommentList(false)
        }

        adapter = TopicAudioCommentRecyclerViewAdapter(listOf(), object : TopicAudioCommentRecyclerViewAdapter.Callback {
            override fun itemOnClick(position: Int) {
                // The record cell checks microphone permission, stops current audio and opens the
                // recording sheet, whose completion callback reloads the list from page 0.
                if (position == 0) {
                    MainActivity.current?.checkRecordAudioPermissionGranted {
                        AudioUtils.stopPlayingAudio()
                        val sheet = TopicAudioCommentBottomSheetFragment.newInstance(topic) {
                            topicAudioCommentList.clear()
                            adapter?.notifyDataSetChanged()
                            apiGetTopicAudioCommentList(false)
                        }
                        sheet.show(childFragmentManager, "TopicAudioCommentBottomSheetFragment")
                    }
                } else {
                    // Tapping a comment toggles it: the highlighted one is paused, any other one
                    // starts playing.
                    if (topicAudioCommentList[position - 1].isPlaying) {
                        stopPlayingAudioComment()
                    } else {
                        playAudioComment(topicAudioCommentList[position - 1])
                    }
                }
            }

            override fun itemOnLongClick(position: Int) {
                if (position > 0) {
                    val topicAudioComment = topicAudioCommentList[position - 1]
                    MainActivity.current?.navigateToUserProfile(topicAudioComment.user, topic)
                }
            }

            override fun itemOnClickDelete(position: Int) {
                if (position > 0) {
                    val topicAudioComment = topicAudioCommentList[position - 1]
                    // Delete goes ahead only when the comment's author id equals the signed-in
                    // user's id; for other comments the tap does nothing.
                    val renewIsEqualToUser = topicAudioComment.user.id == AppData.user?.id

                    if (renewIsEqualToUser) {
                        DeleteBottomSheetFragment.show(childFragmentManager) {
                            apiTopicAudioCommentDelete(topicAudioComment)
                        }
                    }
                }
            }
        })

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is requested once the end of the list is reached.
                if (enablePaging && !recyclerView.canScrollVertically(1)) {
                    // Turned off before the request so later scroll events at the bottom don't
                    // start duplicate requests; the success callback turns it back on if more
                    // remain.
                    enablePaging = false
                    apiGetTopicAudioCommentList(false)
                }
            }
        })

        // Audio player
        val audioPlayer = AudioPlayerService.current
        audioPlayer?.mPlayer?.addListener(playerListener)
        // If audio is already playing when the view is built, the matching comment is highlighted
        // right away instead of waiting for a player event.
        if (audioPlayer?.mPlayer?.isPlaying == true) reloadAudioCommentViewPlaying()

        apiGetTopicAudioCommentList(true)
    }

    // play a audio
    private fun playAudioComment(topicAudioComment: TopicAudioComment) {
        // Hands the comment and topic to the shared player service; this method does not set
        // isPlaying itself, as the flags are refreshed in the playerListener callbacks.
        AudioPlayerService.current?.playAudio(PlayerAudioItem("topic-audio-comment", topic.imageSquareUrl, topic.title, "話題回應", topic, topicAudioComment))
    }

    // stop play audio
    private fun stopPlayingAudioComment() {
        // Pausing also clears every flag at once, so the grid drops its highlight without waiting
        // for a player callback.
        AudioPlayerService.current?.pause()
        for (topicAudioComment in topicAudioCommentList)
            topicAudioComment.isPlaying = false

        adapter?.setData(topicAudioCommentList)
    }

    // reload view
    private fun reloadAudioCommentViewPlaying() {
        // All flags are reset first, then at most one comment, the first whose recording URL
        // equals the service's current URL, is marked; with no match or a paused player none is
        // highlighted.
        for (topicAudioComment in topicAudioCommentList)
            topicAudioComment.isPlaying = false

        val audioPlayer = AudioPlayerService.current
        if (audioPlayer?.mPlayer?.isPlaying == true) {
            AudioPlayerService.current?.currentAudioUrl?.let {
                topicAudioCommentList.firstOrNull {
                    topicAudioComment -> topicAudioComment.audioRecording.url == it
                }?.isPlaying = true
            }
        }
        adapter?.setData(topicAudioCommentList)
    }
    // View logic - END
}
