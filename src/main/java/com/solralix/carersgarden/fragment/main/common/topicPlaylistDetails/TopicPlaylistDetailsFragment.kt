/*
 * Shows one playlist topic: a header with background art, title, listen count and like, bookmark
 * and share buttons, above a list of the playlist's child topics with play and pause controls. The
 * child topics come from newInstance or from the paged API call, which adds each page to the
 * shared topics list, refreshes the adapter, writes the list back into TopicStore and turns paging
 * back on while more items remain. The header sits over the list, and its height becomes the
 * list's top padding. Scrolling shifts the header up by the scrolled distance and asks for the
 * next page near the end. Player events run checkAudioPlaying, which picks the playing row and the
 * play or pause button.
 */
package com.solralix.carersgarden.fragment.main.common.topicPlaylistDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.TopicStore
import com.solralix.carersgarden.databinding.FragmentTopicPlaylistDetailsBinding
import com.solralix.carersgarden.extension.countString
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.topicMenu.TopicMenuBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.topicPlaylistDetails.adapter.TopicPlaylistTopicRecyclerViewAdapter
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.local.PlayerAudioItem
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.AudioPlayingIconView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.kaopiz.kprogresshud.KProgressHUD
import com.squareup.picasso.Picasso
import java.util.Timer
import java.util.TimerTask

/**
 * Must be created through newInstance, because topic is lateinit and is read as soon as the view
 * is built.
 */
class TopicPlaylistDetailsFragment : BaseFragment() {
    lateinit var binding: FragmentTopicPlaylistDetailsBinding

    lateinit var adapter: TopicPlaylistTopicRecyclerViewAdapter
    lateinit var topic: Topic
    /**
     * Null means the child topics are not loaded yet, and setupView then fetches the first page
     * with the progress HUD.
     */
    var topics: MutableList<Topic>? = null

    /**
     * Cleared before each page request and set again only on success while loaded items are fewer
     * than totalCount, so repeated scroll events near the end start at most one request.
     */
    var enablePaging = false
    var showingScrollToTopButton = false

    /**
     * Running total of scroll dy since the layout manager was last set; it drives both the header
     * offset and the scroll-to-top distance.
     */
    private var recyclerViewScrolledY = 0
    /**
     * Kept so that a new scroll, or onDestroy, can cancel a hide that is still pending.
     */
    private var delayHideScrollToTopButtonTimerTask: TimerTask? = null

    /**
     * Set by the pause button and cleared by any play tap, so the play button resumes the current
     * audio instead of restarting the queue.
     */
    private var paused = false
    private var llHeaderHeight = 0

    /**
     * Both player events lead to the same full recheck, so track changes and play or pause changes
     * update the same row highlight and button state.
     */
    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            checkAudioPlaying()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            checkAudioPlaying()
        }
    }

    companion object {
        fun newInstance(topic: Topic): TopicPlaylistDetailsFragment {
            val fragment = TopicPlaylistDetailsFragment()
            fragment.topic = topic
            // toMutableList gives a new list, so the pages added later do not change topic.topics
            // itself.
            fragment.topics = topic.topics?.toMutableList()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopicPlaylistDetailsBinding.inflate(inflater, container, false)

        setupView()

        MainActivity.current?.apiViewTopic(topic)

        AnalyticsUtils.logScreenName(ScreenName.PlaylistDetails, topic)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            // While hidden, the stored copy may have changed (likes, bookmarks, loaded topics), so
            // the view is rebuilt from it.
            topic = TopicStore.get(topic)
            setupView()

            AnalyticsUtils.logScreenName(ScreenName.PlaylistDetails, topic)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the player listener and cancels any pending hide task, so neither touches this
        // fragment's views after it is gone.
        AudioPlayerService.current?.mPlayer?.removeListener(playerListener)
        delayHideScrollToTopButtonTimerTask?.cancel()
    }

    private fun apiGetTopicPlaylistTopics(showHud: Boolean) {
        // When a list already exists, this is that same object, so the new page is added to the
        // list the fragment and adapter already hold.
        var topics = this.topics ?: mutableListOf()
        // The page index comes from how many items are loaded, with pages of 99: 0 items asks for
        // page 0, 99 for page 1, 198 for page 2.
        val pageIndex = topics.size / 99
        CarersGardenApiClient.services.getPlaylistTopicTopics(topic.id, pageIndex, 99).enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                val response =  (response as PageableDataResponse<Topic>)

                topics.addAll(response.items)
                this@TopicPlaylistDetailsFragment.topics = topics

                adapter.setData(topics)

                // Example with totalCount 250: after 99 and 198 items paging stays on, and after
                // the last page brings the size to 250 it turns off.
                this@TopicPlaylistDetailsFragment.enablePaging = this@TopicPlaylistDetailsFragment.topics!!.size < response.totalCount

                // The loaded list is written into the stored topic, so a later TopicStore.get, as
                // in onHiddenChanged, gets the topics back without a new fetch.
                val thisTopic = TopicStore.get(this@TopicPlaylistDetailsFragment.topic)
                thisTopic.topics = topics
                TopicStore.put(thisTopic)
                setupAudioPlayerListener()

                binding.llFloating.visibility = View.VISIBLE
            }
        })

        // A HUD is created only for the first load and only when none is already shown;
        // scroll-triggered pages pass false and load silently.
        if (CarersGardenApiClient.hud == null && showHud)
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
    }

    private fun setupView() {
        binding.ivTopicGroupBackgroundSingle.visibility = View.GONE
        binding.clTopicGroupBackgrounds.visibility = View.GONE
        // With 0 backgrounds, or none, both image views stay hidden; 1 to 3 show only the first
        // image full size; 4 or more fill the four-image grid with the first four.
        topic.playlistBackgrounds?.apply {
            if (size > 0) {
                if (size < 4) {
                    Picasso.get().load(this[0].url).into(binding.ivTopicGroupBackgroundSingle)
                    binding.ivTopicGroupBackgroundSingle.visibility = View.VISIBLE
                } else {
                    Picasso.get().load(this[0].url).into(binding.ivTopicGroupBackground1)
                    Picasso.get().load(this[1].url).into(binding.ivTopicGroupBackground2)
                    Picasso.get().load(this[2].url).into(binding.ivTopicGroupBackground3)
                    Picasso.get().load(this[3].url).into(binding.ivTopicGroupBackground4)

                    binding.clTopicGroupBackgrounds.visibility = View.VISIBLE
                }
            }
        }
        binding.tvTitle.text = topic.title
        // When playlistPlayedCount is null the text is set to null and the count label is empty.
        binding.tvListenCount.text = topic.playlistPlayedCount?.let { it.countString() }

        binding.llFloating.visibility = View.GONE
        binding.ivScrollToTop.visibility = View.GONE
        binding.ivScrollToTop.setOnClickListener {
            // Scrolls back by the tracked offset, which brings the list to its top when the offset
            // is accurate.
            binding.recyclerView.smoothScrollBy(0, -recyclerViewScrolledY)
        }

        binding.ivPlay.setOnClickListener {
            // When paused, only resumes the player. Otherwise the whole playlist is queued from
            // index 0 under this playlist's id.
            if (paused) {
                AudioPlayerService.current?.play()
                AnalyticsUtils.logPlaylistPause(topic)
            } else {
                topics?.also { topics ->
                    AudioPlayerService.current?.run {
                        val list = topics.map {
                            PlayerAudioItem("topic", it.imageSquareUrl, it.title, "話題", it, null, null, topic)
                        }
                        playAudio(list, 0, topic.id)
                    }
                }
                AnalyticsUtils.logPlaylistPlayAll(topic)
            }

            paused = false
        }
        binding.ivPause.setOnClickListener {
            paused = true
            AudioPlayerService.current?.pause()
        }

        setupLike()
        setupBookmark()
        setupShare()
        setupPlaylistTopics()
        setupAudioPlayerListener()

        // Only the first build with no loaded topics starts a fetch; the floating controls stay
        // hidden until that fetch succeeds.
        if (topics == null)
            apiGetTopicPlaylistTopics(true)
        else
            binding.llFloating.visibility = View.VISIBLE
    }

    private fun setupPlaylistTopics() {

        val playlistTopic = topic

        // The adapter gets the current list or an empty one; rows that arrive later come through
        // setData in the page callback.
        adapter = TopicPlaylistTopicRecyclerViewAdapter(
            topics ?: emptyList(),
            object : TopicPlaylistTopicRecyclerViewAdapter.Callback {
                override fun topicOnClick(topic: Topic) {
                    // A tap queues the full playlist and starts at the tapped row, found by
                    // matching ids, so playback goes on through the rest of the list.
                    val topics = topics ?: emptyList()
                    val idx = topics.map { it.id }.indexOf(topic.id)

                    AudioPlayerService.current?.run {
                        val list = topics.map {
                            PlayerAudioItem("topic", it.imageSquareUrl, it.title, "話題", it, null, null, playlistTopic)
                        }

                        playAudio(list, idx, playlistTopic.id)
                    }

                    AnalyticsUtils.logPlaylistAudioClick(this@TopicPlaylistDetailsFragment.topic, topic.title)
                }

                override fun topicMoreOnClick(topic: Topic) {
                    TopicMenuBottomSheetFragment.newInstance(topic).show(childFragmentManager, "TopicMenuBottomSheetFragment")

                    AnalyticsUtils.logPlaylistAudioMoreClick(this@TopicPlaylistDetailsFragment.topic, topic.title)
                }
            }
        )

        // The header height is known only after layout, so the list is attached inside a one-time
        // layout listener that removes itself after the first call.
        binding.rlHeader.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                llHeaderHeight = binding.rlHeader.height

                // The header height as top padding makes the first row start just below the
                // header, which the list scrolls under; the bottom padding keeps the last rows
                // clear of the floating controls.
                binding.recyclerView.setPadding(8.px, llHeaderHeight,  8.px, 96.px)

                binding.rlHeader.viewTreeObserver.removeOnGlobalLayoutListener(this)

                setRecyclerView()
            }
        })
    }

    private fun setRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // A new layout manager starts at the top, so the running offset and header margin start
        // again from zero, and the listener from an earlier call is replaced.
        binding.recyclerView.clearOnScrollListeners()
        recyclerViewScrolledY = 0
        val headerLp = binding.rlHeader.layoutParams as RelativeLayout.LayoutParams
        headerLp.topMargin = 0
        binding.rlHeader.layoutParams = headerLp

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                recyclerViewScrolledY += dy

                // Move the header together with the scrolled list
                val lp = binding.rlHeader.layoutParams as RelativeLayout.LayoutParams
                // The negative margin moves the header up by exactly the scrolled distance: after
                // 120 px of scrolling it sits 120 px above its resting place.
                lp.topMargin = -recyclerViewScrolledY
                binding.rlHeader.layoutParams = lp

                (recyclerView.layoutManager as LinearLayoutManager?)?.also {
                    val totalItemCount = it.itemCount
                    val lastVisibleItem = it.findLastVisibleItemPosition()
                    // Loads early, three rows before the end: with 20 items, a last visible
                    // position of 17 gives 17 + 3 >= 20, so the next page is requested.
                    val isBottomReached = lastVisibleItem + 3 >= totalItemCount
                    if (enablePaging && totalItemCount > 0 && isBottomReached) {
                        enablePaging = false
                        apiGetTopicPlaylistTopics(false)
                    }
                }

                // The first moving scroll only shows the button. Each later one cancels the
                // pending hide and schedules a new one a second ahead, so the button hides a
                // second after scrolling stops.
                if (dy != 0) {
                    delayHideScrollToTopButtonTimerTask?.cancel()

                    if (!showingScrollToTopButton) {
                        showingScrollToTopButton = true
                        MainActivity.current!!.runOnUiThread {
                            binding.ivScrollToTop.visibility = View.VISIBLE
                        }
                    } else {
                        val timer = Timer()
                        val task = object : TimerTask() {
                            // TimerTask runs on the Timer's own thread, so the flag is cleared
                            // there and the view change is posted to the UI thread.
                            override fun run() {
                                showingScrollToTopButton = false
                                MainActivity.current!!.runOnUiThread {
                                    binding.ivScrollToTop.visibility = View.GONE
                                }
                            }
                        }
                        timer.schedule(task, 1000)

                        delayHideScrollToTopButtonTimerTask = task
                    }
                }
            }
        })
    }

    private fun setupLike() {
        // The icon is redrawn from topic.liked on every call, and the toggles below call this
        // again after reloading topic from TopicStore.
        if (topic.liked)
            binding.ivLikeUnlike.setImageResource(R.drawable.icon_topic_playlist_like_active)
        else
            binding.ivLikeUnlike.setImageResource(R.drawable.icon_topic_playlist_like)

        binding.llLikeUnlikeTopic.setOnClickListener {
            if (!topic.liked)
                likeTopic()
            else
                unlikeTopic()
        }
    }

    private fun likeTopic() {
        // The request goes through MainActivity, then the fragment reloads its topic from
        // TopicStore and redraws the icon from what the store holds.
        MainActivity.current?.apiTopicLike(topic)

        topic = TopicStore.get(topic)
        setupLike()
    }

    private fun unlikeTopic() {
        MainActivity.current?.apiTopicUnlike(topic)

        topic = TopicStore.get(topic)
        setupLike()
    }

    private fun setupBookmark() {
        if (topic.bookmarked)
            binding.ivBookmarkUnbookmarkTopic.setImageResource(R.drawable.icon_topic_playlist_bookmark_active)
        else
            binding.ivBookmarkUnbookmarkTopic.setImageResource(R.drawable.icon_topic_playlist_bookmark)

        // Whether to bookmark or remove the bookmark depends on topic.bookmarked, so it follows
        // the latest value reloaded from TopicStore.
        binding.llBookmarkUnbookmarkTopic.setOnClickListener {
            if (!topic.bookmarked)
                bookmarkTopic()
            else
                unbookmarkTopic()
        }
    }

    private fun bookmarkTopic() {
        MainActivity.current?.apiTopicBookmark(topic)

        topic = TopicStore.get(topic)
        setupBookmark()
    }

    private fun unbookmarkTopic() {
        MainActivity.current?.apiTopicUnbookmark(topic)

        topic = TopicStore.get(topic)
        setupBookmark()
    }

    private fun setupShare() {
        binding.llShare.setOnClickListener {
            MainActivity.current?.shareTopic(topic)
        }
    }

    /**
     * Also called after each page load, so newly loaded rows get their playing state when the
     * player already exists.
     */
    internal fun setupAudioPlayerListener() {
        AudioPlayerService.current?.mPlayer?.also {
            it.addListener(playerListener)

            checkAudioPlaying()
        }
    }

    private fun checkAudioPlaying() {
        // Player callbacks can arrive when the fragment is not attached, and requireContext below
        // would throw then.
        if (!this@TopicPlaylistDetailsFragment.isAdded)
            return

        binding.ivPlay.visibility = View.GONE
        binding.ivPause.visibility = View.GONE

        // The old highlight is cleared first. Only a row on screen has a view holder, and other
        // rows get their look from the adapter when they are bound.
        adapter.playingIndex?.also { index ->
            if (adapter.playingIndex != null) {
                binding.recyclerView.findViewHolderForAdapterPosition(index)?.also { holder ->
                    val ivAudioPlaying = holder.itemView.findViewById<AudioPlayingIconView>(R.id.ivAudioPlaying)
                    ivAudioPlaying.visibility = View.GONE

                    val llCardContent = holder.itemView.findViewById<LinearLayout>(R.id.llCardContent)
                    llCardContent.setBackgroundColor(R.color.colorWhite.toColorInt(requireContext()))
                }
            }
        }

        adapter.playingIndex = null

        // When topics is null or empty, both buttons stay hidden. Otherwise play shows unless a
        // loaded topic's audio URL matches the current URL while the player is playing.
        topics?.also {
            if (it.size > 0) {
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivPause.visibility = View.GONE

                var i = 0
                it.forEach { topic ->
                    val isPlaying = AudioPlayerService.current?.mPlayer?.isPlaying ?: false
                    if (
                        isPlaying &&
                        AudioPlayerService.current?.currentAudioUrl?.let { url -> url == topic.audioRecording?.url } == true
                    ) {
                        binding.ivPlay.visibility = View.GONE
                        binding.ivPause.visibility = View.VISIBLE

                        // The scan does not stop at a match, so if several topics share the
                        // playing URL, the last one gets the highlight.
                        adapter.playingIndex = i
                    }

                    i++
                }
            }
        }

        // Highlights the row found above when its view holder is on screen, with the playing icon
        // and the gray background.
        adapter.playingIndex?.also { index ->
            if (adapter.playingIndex != null) {
                binding.recyclerView.findViewHolderForAdapterPosition(index)?.also { holder ->
                    val ivAudioPlaying = holder.itemView.findViewById<AudioPlayingIconView>(R.id.ivAudioPlaying)
                    ivAudioPlaying.visibility = View.VISIBLE

                    val llCardContent = holder.itemView.findViewById<LinearLayout>(R.id.llCardContent)
                    llCardContent.setBackgroundColor(R.color.colorPlaylistItemPlayingGrayBackground.toColorInt(requireContext()))
                }
            }
        }
    }
}
