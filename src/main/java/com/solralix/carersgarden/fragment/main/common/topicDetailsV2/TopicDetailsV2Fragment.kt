/*
 * Shows one topic's detail screen: a post's text, video and modular body, or a course's lessons
 * split into an audio playlist tab and an articles tab. onCreateView builds every part from the
 * topic, hides all optional sections, and then re-shows only those that fit the topic type. It
 * hooks a listener onto AudioPlayerService's player so that checkAudioPlaying keeps the floating
 * play/pause button and the course audio rows in step with playback. It also registers on EventBus
 * so that the comment badge follows unread-count events. The `topic` field is swapped for a fresh
 * TopicStore copy after like, bookmark and player events, and the three view maps filled during
 * setup are read later by expand/collapse callbacks and checkAudioPlaying.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.TopicStore
import com.solralix.carersgarden.databinding.FragmentTopicDetailsV2Binding
import com.solralix.carersgarden.event.TopicCommentCountUpdatedEvent
import com.solralix.carersgarden.event.TopicCommentUnreadCountUpdatedEvent
import com.solralix.carersgarden.extension.countString
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.extension.setFlexboxLayoutMargin
import com.solralix.carersgarden.extension.setLinearLayoutMargin
import com.solralix.carersgarden.fragment.main.common.articleDetails.ArticleDetailsFragment
import com.solralix.carersgarden.fragment.main.common.comment.CommentFragment
import com.solralix.carersgarden.fragment.main.common.hashtagTopicList.HashtagTopicListFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsListenFragment
import com.solralix.carersgarden.fragment.main.common.topicReport.TopicReportBottomSheetFragment
import com.solralix.carersgarden.fragment.main.create.CreateFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.local.PlayerAudioItem
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.TagItemView
import com.solralix.carersgarden.view.TopicCourseLessonArticleView
import com.solralix.carersgarden.view.TopicCourseLessonArticleWebView
import com.solralix.carersgarden.view.TopicCourseLessonAudioView
import com.solralix.carersgarden.view.TopicCourseLessonView
import com.solralix.carersgarden.view.dialog.AlertLeftRightSuccessMessageBottomSheetFragment
import com.solralix.carersgarden.view.dialog.LeftRightButtonDialog
import com.solralix.carersgarden.view.modules.ModuleHtmlView
import com.solralix.carersgarden.view.modules.ModuleImageView
import com.solralix.carersgarden.view.modules.ModuleTextView
import com.solralix.carersgarden.view.modules.ModuleYoutubeVideoView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Must be created through newInstance, because `topic` is lateinit and the first thing
 * onCreateView does (setupAppBar) reads it.
 */
class TopicDetailsV2Fragment : BaseFragment() {

    companion object {
        /**
         * Stores what TopicStore.get returns for the passed topic rather than the argument itself,
         * so the screen starts from the store's copy; autoPlay defaults to false.
         */
        fun newInstance(
            topic: Topic,
            autoPlay: Boolean = false
        ): TopicDetailsV2Fragment {
            val topicDetailsV2Fragment = TopicDetailsV2Fragment()
            topicDetailsV2Fragment.topic = TopicStore.get(topic)
            topicDetailsV2Fragment.autoPlay = autoPlay

            return topicDetailsV2Fragment
        }
    }

    /**
     * Read once, at the end of onCreateView, after the body and course views exist, to decide
     * whether playAudio runs straight away.
     */
    private var autoPlay = false

    /**
     * Assigned in onCreateView; every setup method, the scroll listener, the player listener and
     * the event handlers reach views through it, so none of them may run before inflation.
     */
    lateinit var binding: FragmentTopicDetailsV2Binding

    /**
     * Reassigned from TopicStore after like/unlike, bookmark/unbookmark and on every
     * checkAudioPlaying call, so code should re-read this field rather than keep an older
     * reference.
     */
    lateinit var topic: Topic

    /**
     * Clamped scroll offset from the previous scroll event; the difference to the current offset
     * is what moves the top bar.
     */
    private var lastScrollViewScrollY = 0

    /**
     * Written both by the scroll listener on the main thread and by the delayed hide task on the
     * Timer thread.
     */
    var showingScrollToTopButton = false

    /**
     * Created lazily on the first scroll event that arrives while the button is already showing; a
     * single Timer backs every hide task, and onDestroy cancels it.
     */
    private var checkShowHideScrollToTopTimer: Timer? = null

    /**
     * Holds the pending one-second hide; each scroll event cancels it, so the hide fires only
     * after a full second without scrolling.
     */
    private var delayHideScrollToTopButtonTimerTask: TimerTask? = null

    /**
     * Lesson id to that lesson's audio row views; the lesson header's expand/collapse callback
     * toggles these rows, and checkAudioPlaying walks all of them to mark the playing one.
     */
    private val lessonAudioViewsMap = mutableMapOf<String, List<TopicCourseLessonAudioView>>()
    /**
     * Audio id to its row view, filled in the same loop that fills lessonAudioViewsMap.
     */
    private val audioViewMap = mutableMapOf<String, TopicCourseLessonAudioView>()

    /**
     * Lesson id to the article view toggled by that lesson's header; when a lesson has both an
     * article URL and an article, the second put (the article view) replaces the web view entry.
     */
    private val lessonArticleViewMap = mutableMapOf<String, View>()

    /**
     * Set true by the pause button and false by the play button; playAudio reads it to choose
     * between resuming the player and loading a new queue.
     */
    private var paused = false

    /**
     * Both callbacks funnel into checkAudioPlaying, so a track change or a play/pause change
     * anywhere recomputes the button and the row states; it is added in onCreateView and removed
     * in onDestroy.
     */
    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            checkAudioPlaying()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            checkAudioPlaying()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentTopicDetailsV2Binding.inflate(inflater, container, false)

        // These run for every topic type; each one hides or shows its own parts according to the
        // topic, so their order matters only in that all come after inflation.
        setupAppBar()
        setupTopBar()
        setupHeaderView()
        setupFooterHashtagView()
        setupFloatingAudioPlayPauseButton()
        setupFooterCommentButton()
        setupScrollToTop()

        // Every optional section starts hidden; the type branch below re-shows only the ones that
        // apply, and the scroll listener is what later reveals ivScrollToTop.
        binding.tvBody.visibility = View.GONE
        binding.llYoutubePlayerTop.visibility = View.GONE
        binding.llYoutubePlayerBottom.visibility = View.GONE
        binding.llTab.visibility = View.GONE
        binding.llCourseAudios.visibility = View.GONE
        binding.llCourseArticles.visibility = View.GONE
        binding.ivScrollToTop.visibility = View.GONE

        // A topic whose type is neither POST nor COURSE gets only the header, top bar and footer,
        // with all of these sections left hidden.
        when {
            topic.type == Topic.Type.POST -> {
                setupBody()
            }

            topic.type == Topic.Type.COURSE -> {
                setupCourseTab()
                setupCourseAudios()
                setupCourseArticles()

                // setupCourseTab has already run changeTab(0), which showed the audio list; for
                // article-only courses this call switches to the articles, and the tab bar stays
                // hidden.
                if (topic.isArticleOnlyTopic) {
                    showCourseArticles()
                } else {
                    binding.llTab.visibility = View.VISIBLE
                    showCourseAudios()
                }
            }
        }

        // Runs after the body is built, so for courses courseLessonPlayAudioItems is queued with
        // the rows already on screen.
        if (autoPlay) {
            playAudio()
        }

        // If audio is already playing when the screen opens, no player callback will fire until
        // its state changes, so the buttons are synced here directly.
        AudioPlayerService.current?.mPlayer?.let {
            it.addListener(playerListener)

            if (it.isPlaying) {
                checkAudioPlaying()
            }
        }

        // Registered only after the views exist, because both handlers touch binding;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this)

        // Passes the topic to MainActivity.apiViewTopic each time the view is created; nothing is
        // called if no MainActivity is current.
        MainActivity.current?.apiViewTopic(topic)

        AnalyticsUtils.logScreenName(ScreenName.TopicDetails, topic)

        return binding.root
    }

    /**
     * The screen name is logged again each time the fragment becomes visible after being hidden,
     * in addition to the log in onCreateView.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            AnalyticsUtils.logScreenName(ScreenName.TopicDetails, topic)
        }
    }

    /**
     * Pairs with the register call in onCreateView, so no comment events reach binding once the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
    }

    /**
     * The player listener and the timers outlive the view and are released only here; cancelling
     * the Timer also ends its background thread, and nulling it lets a new one be created if
     * scrolling ever resumes.
     */
    override fun onDestroy() {
        super.onDestroy()

        AudioPlayerService.current?.mPlayer?.removeListener(playerListener)

        delayHideScrollToTopButtonTimerTask?.cancel()
        checkShowHideScrollToTopTimer?.cancel()
        checkShowHideScrollToTopTimer = null
    }

    /**
     * Shows the unread comment icon when the topic has more comments than the count stored in
     * AppData for its id, and a missing entry counts as 0. For example, 5 comments with 3 last
     * viewed gives the unread icon, 5 with 5 gives the plain one, and 0 comments always gives the
     * plain one.
     */
    private fun setupAppBar() {
        val topicCommentCount = topic.commentCount
        val topicLastViewedCommentCount =
            AppData.topicLastViewedCommentCountMap[topic.id] ?: 0
        if (topicCommentCount > 0 && topicCommentCount > topicLastViewedCommentCount) {
            binding.vAppBar.setRightButtonImageResource(R.drawable.icon_topic_details_comment_3_unread)
        } else {
            binding.vAppBar.setRightButtonImageResource(R.drawable.icon_topic_details_comment_3)
        }
        binding.vAppBar.setRightButtonLabel(topic.commentCount.countString())
        binding.vAppBar.setRightButtonOnClickListener {
            FragmentUtils.addFragment(
                mainActivity.currentContainerFragment, CommentFragment.newInstance(topic)
            )
        }
    }

    /**
     * The user row (avatar and nickname linking to the profile) appears only for posts, and the
     * completeness bar only for courses; both start hidden so other types show neither.
     */
    private fun setupTopBar() {
        binding.llUser.visibility = View.GONE
        binding.vCourseCompleteness.visibility = View.GONE
        if (topic.type == Topic.Type.POST) {
            binding.llUser.visibility = View.VISIBLE

            binding.vAvatar.setupView(topic.user)

            binding.tvUserNickname.text = topic.user.nickname
            binding.tvUserNickname.setOnClickListener {
                MainActivity.current?.navigateToUserProfile(topic.user)
            }
        } else if (topic.type == Topic.Type.COURSE) {
            binding.vCourseCompleteness.visibility = View.VISIBLE
            binding.vCourseCompleteness.setProgressPercentage(topic.courseCompletenessPercentage)
        }

        // Slides the top bar up and down with the scroll by changing its top margin, clamped to
        // between -60.px and 0. Starting at margin 0, a scroll from 0 to 20 gives an offset of 20
        // and a margin of -20. A further scroll to 120 clamps the margin at -60.px, and scrolling
        // back up by 30 brings it to -30.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollViewInternalHeight = binding.scrollView.height
            // The ScrollView's only child is the full content, so its height minus the viewport
            // height is the largest scroll offset that can be reached.
            val scrollViewTotalHeight = binding.scrollView.getChildAt(0).height
            val scrollViewBottomScrollableHeight =
                scrollViewTotalHeight - scrollViewInternalHeight
            // Clamping scrollY into 0..scrollable range keeps overscroll bounce from feeding false
            // offsets into the margin.
            val scrollViewScrollY = max(
                0, min(
                    scrollViewBottomScrollableHeight,
                    binding.scrollView.scrollY
                )
            )
            val scrollViewScrollYOffset = scrollViewScrollY - lastScrollViewScrollY
            val rlTopBarParams =
                (binding.rlTopBar.layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = max(
                        -60.px, min(0, topMargin - scrollViewScrollYOffset)
                    )
                }
            binding.rlTopBar.layoutParams = rlTopBarParams
            this.lastScrollViewScrollY = scrollViewScrollY

            // Any scroll cancels the pending hide, so a new one-second countdown starts below.
            if (delayHideScrollToTopButtonTimerTask != null) {
                delayHideScrollToTopButtonTimerTask?.cancel()
            }

            // The first scroll event only shows the button; every later event while it is shown
            // schedules a fresh hide, so the button disappears one second after the last scroll.
            if (showingScrollToTopButton) {
                val timer = checkShowHideScrollToTopTimer
                    ?: Timer().also { checkShowHideScrollToTopTimer = it }
                // Hide the scroll-to-top button once scrolling has stopped for a second
                val timerTask = timer.schedule(1000) {
                    showingScrollToTopButton = false

                    // The TimerTask runs on the Timer's background thread, so the visibility
                    // change is posted to the UI thread; if no MainActivity is current, the flag
                    // is cleared but the view keeps its state.
                    MainActivity.current?.runOnUiThread {
                        binding.ivScrollToTop.visibility = View.GONE
                    }
                }
                delayHideScrollToTopButtonTimerTask = timerTask
            } else {
                showingScrollToTopButton = true

                MainActivity.current!!.runOnUiThread {
                    binding.ivScrollToTop.visibility = View.VISIBLE
                }
            }
        }

        // Each of these reads the current `topic`; like and bookmark call themselves again after a
        // tap to redraw from the refreshed copy.
        setupTopBarPopularity()
        setupTopBarLike()
        setupTopBarBookmark()
        setupTopBarShare()
    }

    /**
     * Posts and article-only topics show the view count, while courses with lesson audios show the
     * lesson audio played count with the audio icon instead.
     */
    private fun setupTopBarPopularity() {
        if (topic.type == Topic.Type.POST || topic.isArticleOnlyTopic) {
            // post / article-only topic

            binding.tvPopularity.text = topic.viewCount.countString()
            binding.ivPopularity.setImageResource(R.drawable.icon_topic_details_popularity)
        } else {
            // topic with lesson audios

            val lessonAudioPlayedCount = topic.lessonAudioPlayedCount
            binding.tvPopularity.text = lessonAudioPlayedCount.countString()
            binding.ivPopularity.setImageResource(R.drawable.icon_topic_details_popularity_audio)
        }
    }

    /**
     * A tap sends like or unlike through MainActivity, then re-reads the topic from TopicStore and
     * calls this method again, so the icon, the count and the next tap's branch all follow
     * whatever the store holds at that moment.
     */
    private fun setupTopBarLike() {
        binding.tvLikeCount.text = topic.likeCount.countString()
        if (topic.liked) {
            binding.ivLike.setImageResource(R.drawable.icon_topic_details_like_active)
        } else {
            binding.ivLike.setImageResource(R.drawable.icon_topic_details_like)
        }
        // The listener is set again on each redraw, replacing the previous one, so only one
        // listener is ever attached.
        binding.llLike.setOnClickListener {
            if (!topic.liked) {
                MainActivity.current?.apiTopicLike(topic)

                this.topic = TopicStore.get(this.topic)

                setupTopBarLike()
            } else {
                MainActivity.current?.apiTopicUnlike(topic)

                this.topic = TopicStore.get(this.topic)

                setupTopBarLike()
            }
        }
    }

    /**
     * Same pattern as setupTopBarLike: the API call, then a TopicStore re-read, then a redraw that
     * also replaces the click listener.
     */
    private fun setupTopBarBookmark() {
        if (topic.bookmarked) {
            binding.ivBookmark.setImageResource(R.drawable.icon_topic_details_bookmark_active)
        } else {
            binding.ivBookmark.setImageResource(R.drawable.icon_topic_details_bookmark)
        }
        binding.ivBookmark.setOnClickListener {
            if (!topic.bookmarked) {
                MainActivity.current?.apiTopicBookmark(topic)

                this.topic = TopicStore.get(this.topic)

                setupTopBarBookmark()
            } else {
                MainActivity.current?.apiTopicUnbookmark(topic)

                this.topic = TopicStore.get(this.topic)

                setupTopBarBookmark()
            }
        }
    }

    private fun setupTopBarShare() {
        binding.ivShare.setOnClickListener {
            MainActivity.current?.shareTopic(topic)
        }
    }

    /**
     * Picasso loads the landscape image into the background view asynchronously, so the rest of
     * the header is filled before the image arrives.
     */
    private fun setupHeaderView() {
        Picasso.get()
            .load(topic.imageLandscapeUrl)
            .into(binding.ivBackground)

        binding.tvTitle.text = topic.title

        binding.tvCreatedAt.text = topic.formattedPublishDate

        binding.llAuthorActions.visibility = View.VISIBLE
        // Edit and delete are shown only when the topic's user is the current user; report is
        // shown whenever the topic is reportable, regardless of author.
        if (topic.user.isMe) {
            binding.llAuthorActions.visibility = View.VISIBLE
        } else {
            binding.llAuthorActions.visibility = View.GONE
        }

        binding.rlReport.visibility = View.VISIBLE
        if (!topic.reportable) {
            binding.rlReport.visibility = View.GONE
        }

        binding.rlEdit.setOnClickListener {
            FragmentUtils.addFragment(
                mainActivity.currentContainerFragment, CreateFragment.newInstance(topic)
            )
        }

        // Delete first asks for confirmation in a bottom sheet built from four string resources;
        // only the confirm callback invokes DeleteTopicAction with this fragment.
        binding.rlDelete.setOnClickListener {
            val confirmMessage = getString(R.string.dialog_delete_topic_confirm)
            val confirmedMessage = getString(R.string.dialog_delete_topic_success)
            val confirmButtonLeftText = getString(R.string.later)
            val confirmButtonRightText = getString(R.string.confirm)
            AlertLeftRightSuccessMessageBottomSheetFragment.show(
                childFragmentManager, confirmMessage, confirmedMessage,
                confirmButtonLeftText, confirmButtonRightText
            ) {
                DeleteTopicAction(this@TopicDetailsV2Fragment)()
            }
        }

        // The report sheet is shown on the child fragment manager under a fixed tag.
        binding.rlReport.setOnClickListener {
            TopicReportBottomSheetFragment.newInstance(topic).show(
                childFragmentManager, "TopicReportBottomSheetFragment"
            )
        }

        setupHeaderHashtagView()
    }

    /**
     * Each hashtag becomes a small chip with 4.px margins in the header flexbox; a tap opens that
     * hashtag's topic list and logs the click, and these chips keep TagItemView's default
     * background.
     */
    private fun setupHeaderHashtagView() {
        topic.hashtags.forEach { hashtag ->
            val hashtagView = TagItemView(requireContext())
            hashtagView.layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            hashtagView.setFlexboxLayoutMargin(4.px, 4.px, 4.px, 4.px)
            hashtagView.setupView("#$hashtag", small = true) {
                FragmentUtils.addFragment(
                    mainActivity.currentContainerFragment, HashtagTopicListFragment.newInstance(hashtag)
                )

                // Record hashtag click
                AnalyticsUtils.logTopicHashtagClick(topic, hashtag)
            }
            binding.flHashtags.addView(hashtagView)
        }
    }

    /**
     * The footer repeats the header chips, but cycles through four background drawables by
     * position. Six hashtags get colors 1, 2, 3, 4, 1, 2.
     */
    private fun setupFooterHashtagView() {
        topic.hashtags.forEachIndexed { index, hashtag ->
            val hashtagView = TagItemView(requireContext())
            hashtagView.layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            hashtagView.setFlexboxLayoutMargin(4.px, 4.px, 4.px, 4.px)
            hashtagView.setupView("#$hashtag", small = true) {
                FragmentUtils.addFragment(
                    mainActivity.currentContainerFragment, HashtagTopicListFragment.newInstance(hashtag)
                )
                // Record hashtag click
                AnalyticsUtils.logTopicHashtagClick(topic, hashtag)
            }
            when (index % 4) {
                0 -> hashtagView.setTagBackground(R.drawable.shape_tag_item_color_1)
                1 -> hashtagView.setTagBackground(R.drawable.shape_tag_item_color_2)
                2 -> hashtagView.setTagBackground(R.drawable.shape_tag_item_color_3)
                3 -> hashtagView.setTagBackground(R.drawable.shape_tag_item_color_4)
            }
            binding.flFooterHashtags.addView(hashtagView)
        }
    }

    /**
     * The play button appears for a course only when it has queued lesson audio items, and for a
     * post only when it has a recording; pause starts hidden, and checkAudioPlaying swaps the two
     * as playback changes.
     */
    private fun setupFloatingAudioPlayPauseButton() {
        binding.ivPlay.visibility = View.GONE
        binding.ivPause.visibility = View.GONE

        if (topic.type == Topic.Type.COURSE) {
            if (topic.courseLessonPlayAudioItems.size > 0) {
                binding.ivPlay.visibility = View.VISIBLE
            }
        } else if (topic.type == Topic.Type.POST) {
            if (topic.audioRecording != null) {
                binding.ivPlay.visibility = View.VISIBLE
            }
        }

        // playAudio reads `paused` before it is reset here, so a tap after pausing resumes the
        // player instead of restarting the queue.
        binding.ivPlay.setOnClickListener {
            playAudio()
            paused = false
        }

        binding.ivPause.setOnClickListener {
            pauseAudio()
            paused = true
        }
    }

    private fun setupFooterCommentButton() {
        // The label embeds the raw comment count, not the countString form used by the app bar.
        binding.tvComment.text = "留言(${topic.commentCount})"
        binding.tvComment.setOnClickListener {
            FragmentUtils.addFragment(
                mainActivity.currentContainerFragment, CommentFragment.newInstance(topic)
            )
        }
    }

    private fun setupScrollToTop() {
        binding.ivScrollToTop.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * The plain text body and the optional top and bottom videos are set up first; a module body
     * with at least one module then hides the text and the top video and takes their place.
     */
    private fun setupBody() {
        binding.tvBody.visibility = View.VISIBLE

        binding.llModuleBody.visibility = View.GONE

        binding.tvBody.text = topic.body.trim()
        // Links inside the app's topic or event URL prefixes open in the app through
        // handleIdTypeAction, using everything after the last slash as the id. For example, a link
        // ending in "/topic/123" passes "123", and a query string would stay part of the id. Any
        // other link opens an ACTION_VIEW intent only after the user confirms in a dialog.
        binding.tvBody.movementMethod = object : TopicDetailsListenFragment.TextViewLinkHandler() {
            override fun onLinkClick(url: String?) {
                url?.let {
                    when {
                        url.contains("https://app.sample-host.example/topic/") -> {
                            val topicId = url.split("/").last()
                            MainActivity.current?.handleIdTypeAction(topicId, "topic")
                        }

                        url.contains("https://app.sample-host.example/event/") -> {
                            val topicId = url.split("/").last()
                            MainActivity.current?.handleIdTypeAction(topicId, "event")
                        }

                        else -> {
                            LeftRightButtonDialog.show(
                                requireContext(),
                                getString(R.string.dialog_external_link_clicked),
                                getString(R.string.confirm),
                                getString(R.string.cancel),
                                {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                },
                                {}
                            )
                        }
                    }
                }
            }
        }

        // Each video player is registered as an observer of the fragment lifecycle, so it follows
        // the fragment's start, stop and destroy.
        topic.youtubeVideoIdTop?.let {
            binding.llYoutubePlayerTop.visibility = View.VISIBLE
            lifecycle.addObserver(binding.vYoutubePlayerTop)
            CommonUtils.setupYoutubePlayer(requireContext(), binding.vYoutubePlayerTop, it)
        }

        topic.youtubeVideoIdBottom?.let {
            binding.llYoutubePlayerBottom.visibility = View.VISIBLE
            lifecycle.addObserver(binding.vYoutubePlayerBottom)
            CommonUtils.setupYoutubePlayer(requireContext(), binding.vYoutubePlayerBottom, it)
        }

        // A module may carry text, HTML, an image and a video at once; each one that is non-null
        // adds its own view, in that fixed order, with a 24.px top margin. The bottom video set up
        // above stays visible.
        topic.moduleBody?.let { body ->
            if (body.modules.size > 0) {
                binding.tvBody.visibility = View.GONE
                binding.llYoutubePlayerTop.visibility = View.GONE
                binding.vYoutubePlayerTop.visibility = View.GONE
                binding.llModuleBody.visibility = View.VISIBLE

                body.modules.forEach {
                    it.text?.let { text ->
                        val moduleTextView = ModuleTextView(requireContext())
                        moduleTextView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        moduleTextView.setLinearLayoutMargin(top = 24.px)
                        moduleTextView.setupView(text)
                        // Text modules get the same link routing as the plain body: internal topic
                        // and event links are opened in the app, and other links need
                        // confirmation.
                        moduleTextView.textView.movementMethod =
                            object : TopicDetailsListenFragment.TextViewLinkHandler() {
                                override fun onLinkClick(url: String?) {
                                    url?.let {
                                        when {
                                            url.contains("https://app.sample-host.example/topic/") -> {
                                                val topicId = url.split("/").last()
                                                MainActivity.current?.handleIdTypeAction(
                                                    topicId,
                                                    "topic"
                                                )
                                            }

                                            url.contains("https://app.sample-host.example/event/") -> {
                                                val topicId = url.split("/").last()
                                                MainActivity.current?.handleIdTypeAction(
                                                    topicId,
                                                    "event"
                                                )
                                            }

                                            else -> {
                                                LeftRightButtonDialog.show(
                                                    requireContext(),
                                                    getString(R.string.dialog_external_link_clicked),
                                                    getString(R.string.confirm),
                                                    getString(R.string.cancel),
                                                    {
                                                        startActivity(
                                                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                                        )
                                                    },
                                                    {}
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        binding.llModuleBody.addView(moduleTextView)
                    }

                    it.html?.let { html ->
                        val moduleHTMLView = ModuleHtmlView(requireContext())
                        moduleHTMLView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        moduleHTMLView.setLinearLayoutMargin(top = 24.px)
                        moduleHTMLView.setupView(html)
                        binding.llModuleBody.addView(moduleHTMLView)
                    }

                    it.image?.let { image ->
                        val moduleImageView = ModuleImageView(requireContext())
                        moduleImageView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        moduleImageView.setLinearLayoutMargin(top = 24.px)
                        moduleImageView.setupView(image)
                        binding.llModuleBody.addView(moduleImageView)
                    }

                    it.youtubeVideo?.let { youtubeVideo ->
                        val moduleYoutubeVideoView = ModuleYoutubeVideoView(requireContext())
                        moduleYoutubeVideoView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        moduleYoutubeVideoView.setLinearLayoutMargin(top = 24.px)
                        moduleYoutubeVideoView.setupView(youtubeVideo)
                        binding.llModuleBody.addView(moduleYoutubeVideoView)
                    }
                }
            }
        }
    }

    /**
     * changeTab first resets both tabs to the inactive color, zero elevation and inactive icons,
     * and then styles only the chosen one, so exactly one tab looks active after a call with 0 or
     * 1.
     */
    private fun setupCourseTab() {
        fun changeTab(tabIndex: Int) {

            binding.rlTabPlaylist.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))
            binding.rlTabArticle.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))

            binding.rlTabPlaylist.translationZ = 0.px.toFloat()
            binding.rlTabArticle.translationZ = 0.px.toFloat()

            binding.ivTabPlaylist.setImageResource(R.drawable.icon_topic_details_tab_audio)
            binding.ivTabArticle.setImageResource(R.drawable.icon_topic_details_tab_article)

            when (tabIndex) {
                0 -> {
                    binding.rlTabPlaylist.setBackgroundColor(
                        R.color.colorTabBackgroundActive.toColorInt(requireContext())
                    )
                    binding.ivTabPlaylist.setImageResource(R.drawable.icon_topic_details_tab_audio_active)
                    // Raising the active tab to 12.px elevation makes it cast a shadow above the
                    // inactive one.
                    binding.rlTabPlaylist.translationZ = 12.px.toFloat()

                    showCourseAudios()

                    AnalyticsUtils.logScreenName(ScreenName.TopicDetailsCoursePlaylist, this.topic)
                }

                1 -> {
                    binding.rlTabArticle.setBackgroundColor(
                        R.color.colorTabBackgroundActive.toColorInt(requireContext())
                    )
                    binding.ivTabArticle.setImageResource(R.drawable.icon_topic_details_tab_article_active)
                    binding.rlTabArticle.translationZ = 12.px.toFloat()

                    showCourseArticles()

                    AnalyticsUtils.logScreenName(ScreenName.TopicDetailsCourseArticles, this.topic)
                }
            }
        }

        // Runs at setup for every course, so the playlist list is shown and its screen name is
        // logged as soon as the course opens.
        changeTab(0)

        binding.rlTabPlaylist.setOnClickListener {

            changeTab(0)
        }

        binding.rlTabArticle.setOnClickListener {

            changeTab(1)
        }
    }

    /**
     * Builds the playlist from lessons that have at least one audio; each lesson header is
     * followed by its audio rows. audioIndex runs across all lessons, so lessons with 2 and 3
     * audios give the rows indices 0, 1 and then 2, 3, 4. A null courseLessons list adds nothing.
     */
    private fun setupCourseAudios() {
        val llCourseAudios = binding.llCourseAudios
        var audioIndex = 0
        topic.courseLessons?.filter { it.audios.size > 0 }?.let { lessons ->
            val lastLessonIndex = lessons.size - 1
            lessons.forEachIndexed { index, lesson ->
                val courseLessonView = TopicCourseLessonView.of(requireContext())
                // Only the last lesson is expanded unless the course is completed
                val playedLesson =
                    lastLessonIndex < 0 || lastLessonIndex == index || this.topic.courseType == Topic.CourseType.Completed
                // The expand/collapse callback looks up lessonAudioViewsMap when tapped; the entry
                // it reads is written after this lesson's rows are built, so it is present by the
                // time a user can tap.
                courseLessonView.setupView(
                    index % 2 == 0,
                    lesson,
                    playedLesson,
                    { visible ->
                        lessonAudioViewsMap[lesson.id]
                            ?.forEach {
                                it.visibility = when (visible) {
                                    true -> View.VISIBLE
                                    else -> View.GONE
                                }
                            }

                        if (visible) {
                            AnalyticsUtils.logTopicCourseLessonPlaylistExpand(topic, lesson.title)
                        } else {
                            AnalyticsUtils.logTopicCourseLessonPlaylistCollapse(topic, lesson.title)
                        }
                    })
                llCourseAudios.addView(courseLessonView)

                val courseLessonAudioViews = ArrayList<TopicCourseLessonAudioView>()
                lesson.audios.forEachIndexed { audioIndexInLesson, audio ->
                    val courseLessonAudioView = TopicCourseLessonAudioView.of(requireContext())
                    // These are copied into vals because audioIndex is a var that keeps growing; a
                    // lambda capturing the var would see its final value instead of this row's
                    // position.
                    val courseTopic = this.topic
                    val currentAudioIndex = audioIndex
                    courseLessonAudioView.setupView(
                        audioIndexInLesson % 2 == 0,
                        this.topic,
                        audio,
                        audioIndex,
                        {
                            // Tapping a row starts the whole course queue at this row's flat
                            // index, so playback then continues through the following lessons.
                            AudioPlayerService.current?.playAudio(
                                courseTopic.courseLessonPlayAudioItems,
                                currentAudioIndex
                            )
                        }
                    )
                    // Because playedLesson is already true for Completed courses, this hides
                    // exactly the rows of lessons that are not expanded.
                    courseLessonAudioView.visibility = when (!playedLesson &&
                            this.topic.courseType != Topic.CourseType.Completed) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }
                    llCourseAudios.addView(courseLessonAudioView)

                    audioViewMap[audio.id] = courseLessonAudioView

                    audioIndex += 1

                    courseLessonAudioViews.add(courseLessonAudioView)
                }
                lessonAudioViewsMap[lesson.id] = courseLessonAudioViews
            }
        }
    }

    private fun showCourseAudios() {
        binding.llCourseAudios.visibility = View.VISIBLE
        binding.llCourseArticles.visibility = View.GONE
    }

    /**
     * Unlike the audio list, this walks every lesson, so "last lesson" here is the last lesson
     * overall. When that lesson has no audio, the expanded lesson in this tab differs from the one
     * in the playlist.
     */
    private fun setupCourseArticles() {
        val llCourseArticles = binding.llCourseArticles
        topic.courseLessons?.let { lessons ->
            val lastLessonIndex = lessons.size - 1
            lessons.forEachIndexed { index, lesson ->
                val playedLesson =
                    lastLessonIndex < 0 || lastLessonIndex == index || this.topic.courseType == Topic.CourseType.Completed
                val courseLessonView = TopicCourseLessonView.of(requireContext())
                courseLessonView.setupView(
                    index % 2 == 0,
                    lesson,
                    playedLesson,
                    { visible ->
                        lessonArticleViewMap[lesson.id]?.let {
                            it.visibility = when (visible) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        }
                    })
                llCourseArticles.addView(courseLessonView)

                // A lesson with an article URL gets a web view, and one with an article gets a
                // tappable card that opens ArticleDetailsFragment; a lesson with both gets both
                // views, each hidden unless the lesson is expanded.
                lesson.articleUrl?.let { articleUrl ->
                    val courseLessonArticleWebView =
                        TopicCourseLessonArticleWebView.of(requireContext())
                    courseLessonArticleWebView.setupView(articleUrl)
                    llCourseArticles.addView(courseLessonArticleWebView)

                    lessonArticleViewMap[lesson.id] = courseLessonArticleWebView
                    courseLessonArticleWebView.visibility = when (!playedLesson) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }
                }

                lesson.article?.let { article ->
                    val courseLessonArticleView = TopicCourseLessonArticleView.of(requireContext())
                    courseLessonArticleView.setupView(article)
                    llCourseArticles.addView(courseLessonArticleView)

                    lessonArticleViewMap[lesson.id] = courseLessonArticleView
                    courseLessonArticleView.visibility = when (!playedLesson) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }
                    courseLessonArticleView.setOnClickListener {
                        FragmentUtils.addFragment(
                            mainActivity.currentContainerFragment,
                            ArticleDetailsFragment.newInstance(article)
                        )
                    }
                }
            }
        }
    }

    private fun showCourseArticles() {
        binding.llCourseAudios.visibility = View.GONE
        binding.llCourseArticles.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the play/pause state from the live player. The button is reset to play and switched
     * to pause only when the player is playing and its current URL matches the post recording or
     * any lesson audio. It returns early when the fragment is not attached, because player
     * callbacks can arrive after the fragment has left.
     */
    private fun checkAudioPlaying() {
        if (!isAdded) {
            return
        }

        var isPlaying = false

        topic.audioRecording?.let {
            it.url?.let { topicUrl ->
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivPause.visibility = View.GONE
                isPlaying = (AudioPlayerService.current?.mPlayer?.isPlaying == true)
                if (isPlaying) {
                    AudioPlayerService.current?.currentAudioUrl?.let {
                        if (topicUrl == it) {
                            binding.ivPlay.visibility = View.GONE
                            binding.ivPause.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        topic.courseLessons?.let {
            if (it.size > 0) {
                if (topic.courseLessonPlayAudioItems.size > 0) {
                    binding.ivPlay.visibility = View.VISIBLE
                    binding.ivPause.visibility = View.GONE
                    topic.courseLessons?.forEach { lesson ->
                        lesson.audios.forEach { audio ->
                            isPlaying = (AudioPlayerService.current?.mPlayer?.isPlaying == true)
                            if (isPlaying) {
                                AudioPlayerService.current?.currentAudioUrl?.let {
                                    if (audio.audioRecording.url == it) {
                                        binding.ivPlay.visibility = View.GONE
                                        binding.ivPause.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }

                    // Every row is reset before the playing one is marked, so a row does not stay
                    // marked after the track moves on; toList copies the values before iterating.
                    lessonAudioViewsMap.values.toList().forEach {
                        it.forEach { courseLessonAudioView ->
                            courseLessonAudioView.stopPlayingAudio()
                        }
                    }
                    isPlaying = (AudioPlayerService.current?.mPlayer?.isPlaying == true)
                    if (isPlaying) {
                        AudioPlayerService.current?.currentAudioUrl?.let { playingAudioUrl ->
                            lessonAudioViewsMap.values.toList().forEach {
                                it.forEach { courseLessonAudioView ->
                                    if (courseLessonAudioView.topicCourseLessonAudio.audioRecording.url == playingAudioUrl) {
                                        courseLessonAudioView.startPlayingAudio()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs on every player event for any topic type, so the completeness bar follows progress
        // stored in TopicStore while audio plays.
        this.topic = TopicStore.get(this.topic)
        binding.vCourseCompleteness.setProgressPercentage((this.topic.courseCompletenessPercentage))

        // Hide play button for article only topics
        if (topic.isArticleOnlyTopic) {
            binding.ivPlay.visibility = View.GONE
            binding.ivPause.visibility = View.GONE
        }
    }

    /**
     * Resumes the existing player when `paused` is set. Otherwise, a post queues one
     * PlayerAudioItem built from its square image, title, a fixed label and the topic, and a
     * course queues all of its lesson audio items from the start. Other types do nothing, and if
     * no AudioPlayerService is current no audio starts although the analytics event is still
     * logged.
     */
    private fun playAudio() {
        if (paused) {
            AudioPlayerService.current?.mPlayer?.play()
        } else {
            if (topic.type == Topic.Type.POST) {
                AudioPlayerService.current?.playAudio(
                    PlayerAudioItem(
                        "topic",
                        topic.imageSquareUrl,
                        topic.title,
                        "話題",
                        this.topic
                    )
                )

                // Record Topic Post Play audios
                AnalyticsUtils.logTopicPostPlay(topic)
            } else if (topic.type == Topic.Type.COURSE) {
                AudioPlayerService.current?.playAudio(this.topic.courseLessonPlayAudioItems)

                // Record Topic Course Play audios
                AnalyticsUtils.logTopicCoursePlayAll(topic)
            }
        }
    }

    /**
     * Pauses without clearing the queue, so a later playAudio with `paused` set resumes at the
     * same position; the analytics event depends on the topic type.
     */
    private fun pauseAudio() {
        AudioPlayerService.current?.mPlayer?.pause()


        if (topic.type == Topic.Type.POST) {

            // Record Topic Post Pause audios
            AnalyticsUtils.logTopicPostPause(topic)
        } else if (topic.type == Topic.Type.COURSE) {

            // Record Topic Course Pause audios
            AnalyticsUtils.logTopicCoursePause(topic)
        }
    }

    /**
     * Delivered on the main thread, so it may touch views; the context check skips events that
     * arrive after the fragment is detached. Events for other topics are ignored, and only the
     * icon changes here, while the count label keeps the value set by setupAppBar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TopicCommentUnreadCountUpdatedEvent) {
        if (context == null) {
            return
        }

        if (topic.id == event.topic.id) {
            if (event.count > 0) {
                binding.vAppBar.setRightButtonImageResource(R.drawable.icon_topic_details_comment_3_unread)
            } else {
                binding.vAppBar.setRightButtonImageResource(R.drawable.icon_topic_details_comment_3)
            }
        }
    }

    /**
     * Delivered on the main thread, and filtered the same way as the unread handler: by attached
     * context first and then by matching topic id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TopicCommentCountUpdatedEvent) {
        if (context == null) {
            return
        }

        if (topic.id == event.topic.id) {

        }
    }
}
