/*
 * Shows one topic, either a post or a course, with its header, like, bookmark and share actions,
 * hashtag chips, a play/pause control tied to the shared audio player, and a three-tab pager.
 * onCreateView runs setupView, which fills the header, calls setupHashtags and setupPager, and
 * attaches playerListener so checkAudioPlaying keeps play/pause in step with playback. Tab buttons
 * go through changeViewPagerPage, which restyles the three tabs, logs the screen name and queues
 * first-run hints through showShowCase. The topic field is reread from TopicStore after each like,
 * bookmark or player callback, so the view draws the store's copy. EventBus events refresh the
 * comment counts while the view exists.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.TopicStore
import com.solralix.carersgarden.databinding.FragmentTopicDetailsBinding
import com.solralix.carersgarden.event.TopicCommentCountUpdatedEvent
import com.solralix.carersgarden.event.TopicCommentUnreadCountUpdatedEvent
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setFlexboxLayoutMargin
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.hashtagTopicList.HashtagTopicListFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.adapter.TopicDetailsPagerAdapter
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.local.PlayerAudioItem
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.TagItemView

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso

import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnViewInflateListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicDetailsFragment : BaseFragment() {
    private lateinit var binding: FragmentTopicDetailsBinding
    /**
     * Set from TopicStore in newInstance and later replaced only by fresh TopicStore reads. It
     * must be set before onCreateView, or the lateinit access throws.
     */
    private lateinit var topic: Topic
    private var autoPlay = false
    /**
     * Tab to open first: 0 is listen/view or playlist, 1 is audio comments or articles, 2 is text
     * comments.
     */
    private var defaultPagerItemIndex = 0
    /**
     * Created in setupPager; tabFragmentOnVisible dereferences it with !!, so that helper may only
     * run after setupPager.
     */
    var adapterPager: TopicDetailsPagerAdapter? = null

    companion object {
        /**
         * Picks the opening tab in priority order: showRecord beats showTextCommentTab, which
         * beats the article-only course default. For example, showRecord = false and
         * showTextCommentTab = true gives tab 2; with both false, a post opens on tab 0.
         */
        fun newInstance(topic: Topic, autoPlay: Boolean = false, showRecord: Boolean = false, showTextCommentTab: Boolean = false): TopicDetailsFragment {
            val fragment = TopicDetailsFragment()

            fragment.topic = TopicStore.get(topic)
            fragment.autoPlay = autoPlay

            if (showRecord) {
                fragment.defaultPagerItemIndex = 1
            } else if (showTextCommentTab) {
                fragment.defaultPagerItemIndex = 2
            } else if (topic.type == Topic.Type.COURSE && topic.isArticleOnlyTopic) {
                fragment.defaultPagerItemIndex = 1
            }

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation must come before setupView, because everything it does writes through binding.
        binding = FragmentTopicDetailsBinding.inflate(inflater, container, false)
        setupView()
        // Registration is paired with unregistration in onDestroyView, so the @Subscribe handlers
        // run only while binding refers to a live view.
        EventBus.getDefault().register(this)
        // Safe call: if no MainActivity is current, the view is not reported.
        MainActivity.current?.apiViewTopic(topic)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener that setupView added, so the player stops calling back into this
        // fragment.
        AudioPlayerService.current?.mPlayer?.apply {
            removeListener(playerListener)
        }
    }

    /**
     * Both callbacks, track change and play-state change, go to checkAudioPlaying, which redraws
     * play/pause and the course info.
     */
    private val playerListener = object: Player.Listener {
        override fun onMediaItemTransition(
            mediaItem: MediaItem?,
            reason: Int
        ) {
            super.onMediaItemTransition(mediaItem, reason)
            checkAudioPlaying()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            checkAudioPlaying()
        }
    }

    /**
     * Fills the header from topic, wires every button, then shows or hides views by topic type.
     * Generic defaults are applied first (actions shown; user row, badge, completeness, course
     * info, play and pause hidden), and the POST and COURSE blocks then turn on what applies.
     * Reordering these steps would let the defaults overwrite the type-specific choices.
     */
    private fun setupView() {
        if (topic.type == Topic.Type.COURSE) {
            if (topic.isArticleOnlyTopic) {
                binding.vAppBar.setTitle(getString(R.string.topic_details_title_course_article_only))
            } else {
                binding.vAppBar.setTitle(getString(R.string.topic_details_title_course))
            }
        } else {
            binding.vAppBar.setTitle(getString(R.string.topic_details_title))
        }
        binding.vAppBar.setRightButtonImageResource(R.drawable.icon_topic_share_big)
        binding.vAppBar.setRightButtonOnClickListener {
            MainActivity.current?.shareTopic(topic)
        }
        Picasso.get().load(topic.imageLandscapeUrl)
            .into(binding.ivBackground)

        binding.vAvatar.setupView(topic.user)
        binding.tvUserNickname.text = topic.user.nickname
        binding.tvTitle.text = topic.title
        binding.tvCreateDate.text = topic.formattedPublishDate

        binding.tvLikeCount.text = topic.likeCount.toString()
        binding.tvLikeCount.setTextColor(R.color.colorWhite.toColorInt(requireContext()))

        setupLike()
        setupBookmark()

        binding.llShare.setOnClickListener {
            shareTopic()
        }

        // Posts without an audio recording label the first tab as "view" instead of "listen";
        // courses relabel both tabs as playlist and articles.
        if (topic.type == Topic.Type.POST) {
            if (topic.audioRecording == null) {
                binding.tvListenOrView.text = getString(R.string.topic_details_view)
            } else {
                binding.tvListenOrView.text = getString(R.string.topic_details_listen)
            }
            binding.tvRecordOrArticles.text = getString(R.string.topic_details_audio_comments)
        } else if (topic.type == Topic.Type.COURSE) {
            binding.tvListenOrView.text = getString(R.string.topic_details_playlist)
            binding.tvRecordOrArticles.text = getString(R.string.topic_details_articles)
        }

        binding.llListen.setOnClickListener {
            changeViewPagerPage(0)
        }
        binding.llRecord.setOnClickListener {
            changeViewPagerPage(1)
        }
        binding.llComment.setOnClickListener {
            changeViewPagerPage(2)
        }

        // play
        binding.ivPlay.setOnClickListener {
            playAudio()
        }

        // pause
        binding.ivPause.setOnClickListener {
            pauseAudio()
        }

        // Unread badge: with 130 comments and 20 last viewed, the difference is 110 and the badge
        // shows "99". With 5 and 5, or with 0 comments, the badge is hidden.
        val topicCommentCount = topic.commentCount ?: 0
        val lastTopicViewedCommentCount = AppData.topicLastViewedCommentCountMap[topic.id] ?: 0

        if (topicCommentCount > 0 && topicCommentCount > lastTopicViewedCommentCount) {
            binding.tvTopicCommentUnreadCount.text = minOf(99, topicCommentCount - lastTopicViewedCommentCount ?: 0).toString()
        } else {
            binding.tvTopicCommentUnreadCount.visibility = View.GONE
        }

        // Shows the total comment count; the TopicCommentCountUpdatedEvent handler rewrites it
        // later.
        binding.tvTextComment.text = getString(R.string.topic_details_text_comments_with_count, topic.commentCount)

        // Copies the factory flag onto the shared Topic object so code beyond this fragment can
        // read it.
        topic.autoPlay = autoPlay

        setupHashtags()
        setupPager()

        binding.llActions.visibility = View.VISIBLE
        binding.llUser.visibility = View.GONE

        binding.rlToBeContinuedBadge.visibility = View.GONE
        binding.vCourseCompleteness.visibility = View.GONE

        binding.tvTopicCourseInfo.visibility = View.GONE

        binding.ivPlay.visibility = View.GONE
        binding.ivPause.visibility = View.GONE

        if (topic.type == Topic.Type.POST) {
            binding.llUser.visibility = View.VISIBLE

            binding.ivPlay.visibility = if (topic.audioRecording == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        if (topic.type == Topic.Type.COURSE) {
            binding.llActions.visibility = View.GONE

            binding.tvTopicCourseInfo.visibility = View.VISIBLE

            if (topic.isArticleOnlyTopic) {
                // Article-only courses show viewCount as the first figure; other courses show
                // lessonAudioPlayedCount, with 0 for null.
                binding.tvTopicCourseInfo.text = "人氣${topic.viewCount}  ${topic.likeCount ?: 0}人讚好"
            } else {
                binding.tvTopicCourseInfo.text = "人氣${topic.lessonAudioPlayedCount ?: 0}  ${topic.likeCount ?: 0}人讚好"
            }

            binding.vCourseCompleteness.setProgressPercentage(topic.courseCompletenessPercentage)
            binding.vCourseCompleteness.visibility = View.VISIBLE

            if (topic.isCourseToBeContinued) {
                binding.rlToBeContinuedBadge.visibility = View.VISIBLE
            }

            // The play button appears for a course only when it has at least one lesson and is not
            // article-only.
            if ((topic.courseLessons?.size ?: 0) > 0) {
                if (!topic.isArticleOnlyTopic) {
                    binding.ivPlay.visibility = View.VISIBLE
                }
            }

            if (topic.isArticleOnlyTopic) {
                binding.vCourseCompleteness.visibility = View.GONE

                // With the listen container gone, the record container is given a fixed width of
                // 108.px and negative left and bottom margins to take its place.
                binding.rlListenContainer.visibility = View.GONE

                val layoutParams = LinearLayout.LayoutParams(108.px, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.setMargins(-8.px,0,0,-8.px)
                binding.rlRecordContainer.layoutParams = layoutParams
            }
        }

        // Attaches to the player only if a service and player already exist. If audio is already
        // playing, the pause button is shown at once instead of waiting for the next player
        // callback.
        AudioPlayerService.current?.mPlayer?.apply {
            addListener(playerListener)

            if (isPlaying) {
                checkAudioPlaying()
            }
        }
    }

    /**
     * Courses show only their first two hashtags; posts show all of them. Each chip opens
     * HashtagTopicListFragment in the current container and logs the click.
     */
    private fun setupHashtags() {
        (if (topic.type == Topic.Type.COURSE) topic.hashtags.take(2) else topic.hashtags).forEach { hashtag ->
            val hashtagView = TagItemView(requireContext())
            hashtagView.layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            hashtagView.setFlexboxLayoutMargin(4.px, 4.px, 4.px, 4.px)
            hashtagView.setupView("#$hashtag", null, false, true) {
                FragmentUtils.addFragment(mainActivity.currentContainerFragment, HashtagTopicListFragment.newInstance(hashtag))
                AnalyticsUtils.logTopicHashtagClick(topic, hashtag)
            }
            binding.flTags.addView(hashtagView)
        }
    }

    /**
     * Builds the three-tab pager and sets the initial icons with the listen tab active, because
     * the pager starts on item 0.
     */
    private fun setupPager() {
        // notifies the content fragment of the currently shown tab
        fun tabFragmentOnVisible() {
            // Looks up the container fragment the adapter holds for the current position; the
            // tab's real content is the first child of that container.
            val containerFragment = adapterPager!!.getRegisteredFragment(binding.viewPager.currentItem)
            val contentFragment = containerFragment.childFragmentManager.fragments.firstOrNull()
            if (contentFragment is TopicDetailsPagerAdapter.ContentFragment) {
                contentFragment.onVisible(topic)
            }
        }

        if (topic.type == Topic.Type.POST && topic.audioRecording == null) {
            binding.ivListenOrView.setImageResource(R.drawable.icon_topic_details_view_active)
        } else {
            binding.ivListenOrView.setImageResource(R.drawable.icon_topic_details_listen_active)
        }

        if (topic.type == Topic.Type.POST) {
            binding.ivRecordOrArticles.setImageResource(R.drawable.icon_topic_details_record)
        } else if (topic.type == Topic.Type.COURSE) {
            binding.ivRecordOrArticles.setImageResource(R.drawable.icon_topic_details_articles)
        }

        // The adapter is told whether the topic is a course, which is what switches tab content
        // between the post and course variants.
        adapterPager = TopicDetailsPagerAdapter(childFragmentManager, topic.type == Topic.Type.COURSE)
        // A limit of 3 with three pages keeps every tab instantiated. That is what lets
        // showShowCase find views such as llClickToRecord through the pager even while another tab
        // is showing.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = adapterPager
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only selection matters here; scroll progress and scroll state are ignored.
            override fun onPageSelected(position: Int) {
                tabFragmentOnVisible()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Runs on a later main-loop turn, after onCreateView has returned. Index 0 logs its screen
        // name here because changeViewPagerPage(0) would return early (currentItem is already 0)
        // and log nothing.
        Handler().postDelayed({
            if (defaultPagerItemIndex > 0) {
                changeViewPagerPage(defaultPagerItemIndex)
            } else {
                if (topic.type == Topic.Type.POST) {
                    AnalyticsUtils.logScreenName(ScreenName.TopicDetailsPostReadOrListen, topic)
                } else if (topic.type == Topic.Type.COURSE) {
                    AnalyticsUtils.logScreenName(ScreenName.TopicDetailsCoursePlaylist, topic)
                }
            }

            // Runs for every start. For a default tab above 0, the page change has already fired
            // onPageSelected, so content fragments may receive onVisible twice.
            tabFragmentOnVisible()
        }, 10)

        // Considers the first-run hints for the opening tab as well as the general ones.
        showShowCase(defaultPagerItemIndex)
    }

    /**
     * Waits one second, then builds a queue of first-run hints. Each hint is guarded by a
     * persisted AppData flag that is set to true as the hint is queued, so each one is offered
     * once. The queue shows hints in the order they were added; index decides which tab-specific
     * hints are considered.
     */
    private fun showShowCase(index: Int) {
        Handler().postDelayed({
            // The fragment may have been removed during the delay; without this check, context!!
            // and binding access could fail.
            if (!isAdded) {
                return@postDelayed
            }

            val queue = FancyShowCaseQueue()

            // 按 結伴同行.影音留言 顯示1
            if (!AppData.showCaseTopicDetailsListenAudioComments1) {
                AppData.showCaseTopicDetailsListenAudioComments1 = true

                queue.add(
                    CommonUtils.getShowCaseView(
                        context!!,
                        binding.rlRecordContainer,
                        getString(R.string.show_case_topic_details_listen_audio_comments)
                    )
                )
            }

            // 按 結伴同行.文字留言 顯示
            if (!AppData.showCaseTopicDetailsViewTextComments) {
                AppData.showCaseTopicDetailsViewTextComments = true

                queue.add(
                    CommonUtils.getShowCaseView(
                        context!!,
                        binding.rlCommentContainer,
                        getString(R.string.show_case_topic_details_view_text_comments)
                    )
                )
            }

            // 進入 結伴同行 - 影音留言 顯示
            if (index == 1) {
                if (topic.type == Topic.Type.POST && !AppData.showCaseTopicDetailsAddAudioComment) {
                    AppData.showCaseTopicDetailsAddAudioComment = true

                    // Searched through the pager, which works because offscreenPageLimit keeps the
                    // record tab's views alive.
                    val clickToRecordView = binding.viewPager.findViewById<View>(R.id.llClickToRecord)
                    queue.add(
                        CommonUtils.getShowCaseView(
                            context!!,
                            clickToRecordView,
                            getString(R.string.show_case_topic_details_add_audio_comment),
                            140
                        )
                    )
                }
            }

            // 進入 結伴同行 - 影音留言 顯示
            if (index == 1) {
                if (topic.type == Topic.Type.POST && !AppData.showCaseTopicDetailsListenAudioComments2) {
                    // The flag is set only when the comment row exists, so if no audio comment has
                    // loaded yet, the hint is retried on a later visit to tab 1.
                    if (binding.viewPager.findViewById<View>(R.id.llAudioComment) != null) {
                        AppData.showCaseTopicDetailsListenAudioComments2 = true

                        val clickToRecordView = binding.viewPager.findViewById<View>(R.id.llAudioComment)
                        queue.add(
                            CommonUtils.getShowCaseView(
                                context!!,
                                clickToRecordView,
                                getString(R.string.show_case_topic_details_listen_audio_comments),
                                160
                            )
                        )
                    }
                }
            }

            // 進入 結伴同行 - 文字留言 顯示
            if (index == 2) {
                if (!AppData.showCaseTopicDetailsAddTextComment) {
                    // The id comes from the com.solralix.carerschat R class. If the field is not
                    // found, the flag stays false and the hint is retried.
                    binding.viewPager.findViewById<View>(com.solralix.carerschat.R.id.etComment)?.let {
                        AppData.showCaseTopicDetailsAddTextComment = true

                        val enterAnimation =
                            AnimationUtils.loadAnimation(context, R.anim.fade_in)

                        val exitAnimation =
                            AnimationUtils.loadAnimation(context, R.anim.fade_out)

                        // Global coordinates include the status bar, so its height is subtracted
                        // for the overlay. For example, a box from 900 to 1000 with a 60-pixel
                        // status bar gives centerY 890.
                        val rect = Rect()
                        binding.viewPager.findViewById<View>(com.solralix.carerschat.R.id.etComment)
                            .getGlobalVisibleRect(rect)
                        val centerX = rect.centerX()
                        val centerY: Int = rect.centerY() - CommonUtils.statusBarHeight

                        // Built directly instead of through CommonUtils, to get a rounded
                        // rectangle 20.px larger than the comment box and nudged down by 3.px.
                        val showCaseView = FancyShowCaseView.Builder(context as Activity)
                            .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(context!!))
                            .focusRectAtPosition(
                                centerX, centerY + 3.px,
                                rect.width() + 20.px,
                                rect.height() + 20.px
                            )
                            .focusShape(FocusShape.ROUNDED_RECTANGLE)
                            .roundRectRadius(12.px)
                            .customView(R.layout.view_show_case_hint, object : OnViewInflateListener {
                                override fun onViewInflated(view: View) {
                                    // place the hint right above the highlighted comment box
                                    val hintView = (view as ViewGroup).getChildAt(0)
                                    // With centerY 890 and a box 100 pixels high, the hint's top
                                    // sits at 790 minus 60.px, clearing the box above it.
                                    hintView.y = (centerY - rect.height() - 60.px).toFloat()
                                }
                            })
                            .enterAnimation(enterAnimation)
                            .exitAnimation(exitAnimation)
                            .disableFocusAnimation()
                            .build()

                        // Once the fade-out ends, the overlay view is detached from the hierarchy.
                        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                showCaseView.removeView()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }
                        })

                        queue.add(showCaseView)
                    }
                }
            }

            queue.show()
        }, 1000)
    }

    /**
     * Returns early when index is already current, so repeated taps neither relog the screen nor
     * requeue hints. Otherwise it sets the page, resets all three tabs to inactive colours and
     * icons, then highlights the chosen one and logs its screen name.
     */
    private fun changeViewPagerPage(index: Int) {
        if (binding.viewPager.currentItem == index) {
            return
        }

        binding.viewPager.currentItem = index

        binding.rlListen.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))
        binding.rlRecord.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))
        binding.rlComment.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))

        if (topic.type == Topic.Type.POST && topic.audioRecording == null) {
            binding.ivListenOrView.setImageResource(R.drawable.icon_topic_details_view)
        } else {
            binding.ivListenOrView.setImageResource(R.drawable.icon_topic_details_listen)
        }

        if (topic.type == Topic.Type.POST) {
            binding.ivRecordOrArticles.setImageResource(R.drawable.icon_topic_details_record)
        } else if (topic.type == Topic.Type.COURSE) {
            binding.ivRecordOrArticles.setImageResource(R.drawable.icon_topic_details_articles)
        }

        binding.ivComment.setImageResource(R.drawable.icon_topic_details_comment)

        when (index) {
            0 -> {
                binding.rlListen.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))
                if (topic.type == Topic.Type.POST && topic.audioRecording == null) {
                    binding.ivListenOrView.setImageResource(R.drawable.icon_topic_details_view_active)
                } else {
                    binding.ivListenOrView.setImageResource(R.drawable.icon_topic_details_listen_active)
                }
                // Raising the listen or comment container's translationZ makes the active tab draw
                // above its neighbours; the record container's elevation is never changed.
                binding.rlListenContainer.translationZ = 12.px.toFloat()
                binding.rlCommentContainer.translationZ = 0.px.toFloat()

                if (topic.type == Topic.Type.POST) {
                    AnalyticsUtils.logScreenName(ScreenName.TopicDetailsPostReadOrListen, topic)
                } else if (topic.type == Topic.Type.COURSE) {
                    AnalyticsUtils.logScreenName(ScreenName.TopicDetailsCoursePlaylist, topic)
                }
            }
            1 -> {
                binding.rlRecord.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))
                if (topic.type == Topic.Type.POST) {
                    binding.ivRecordOrArticles.setImageResource(R.drawable.icon_topic_details_record_active)
                } else if (topic.type == Topic.Type.COURSE) {
                    binding.ivRecordOrArticles.setImageResource(R.drawable.icon_topic_details_articles_active)
                }
                binding.rlListenContainer.translationZ = 0.px.toFloat()
                binding.rlCommentContainer.translationZ = 0.px.toFloat()

                if (topic.type == Topic.Type.POST) {
                    AnalyticsUtils.logScreenName(ScreenName.TopicDetailsPostAudioComments, topic)
                } else if (topic.type == Topic.Type.COURSE) {
                    AnalyticsUtils.logScreenName(ScreenName.TopicDetailsCourseArticles, topic)
                }
            }
            2 -> {
                binding.rlComment.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))
                binding.ivComment.setImageResource(R.drawable.icon_topic_details_comment_active)
                binding.rlListenContainer.translationZ = 0.px.toFloat()
                binding.rlCommentContainer.translationZ = 12.px.toFloat()

                AnalyticsUtils.logScreenName(ScreenName.TopicDetailsTextComments, topic)
            }
        }

        // Each real tab switch rechecks the hints for the new tab; the flags keep already-shown
        // hints from repeating.
        showShowCase(index)
    }

    /**
     * First shows play, then switches to pause only if the player is playing and its current URL
     * equals this topic's own audio URL or any course lesson's audio URL. For example, a course
     * whose second lesson's URL equals currentAudioUrl while playing shows pause. Then it rereads
     * the store and refreshes the course info and completeness.
     */
    private fun checkAudioPlaying() {
        // Player callbacks can arrive after the fragment is detached; touching binding then would
        // act on a dead view.
        if (!isAdded) {
            return
        }

        topic.audioRecording?.url?.apply {
            binding.ivPlay.visibility = View.VISIBLE
            binding.ivPause.visibility = View.GONE

            val isPlaying = AudioPlayerService.current?.mPlayer?.isPlaying ?: false

            if (isPlaying) {
                val playingTopicAudioUrl = AudioPlayerService.current?.currentAudioUrl

                if (playingTopicAudioUrl != null && this == playingTopicAudioUrl) {
                    binding.ivPlay.visibility = View.GONE
                    binding.ivPause.visibility = View.VISIBLE
                }
            }
        }

        topic.courseLessons?.apply {
            if (size > 0) {
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivPause.visibility = View.GONE

                forEach { lesson ->
                    lesson.audios.forEach { audio ->
                        val isPlaying = AudioPlayerService.current?.mPlayer?.isPlaying ?: false

                        if (isPlaying) {
                            val playingTopicAudioUrl = AudioPlayerService.current?.currentAudioUrl

                            if (playingTopicAudioUrl != null && audio.audioRecording.url == playingTopicAudioUrl) {
                                binding.ivPlay.visibility = View.GONE
                                binding.ivPause.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        // Rereads the store so counts and completeness reflect playback progress recorded
        // elsewhere.
        topic = TopicStore.get(topic)

        binding.tvTopicCourseInfo.text = "人氣${topic.lessonAudioPlayedCount ?: 0}  ${topic.likeCount}人讚好"
        binding.vCourseCompleteness.setProgressPercentage(topic.courseCompletenessPercentage)

        // Article-only topics never show play or pause, overriding the lesson loop above.
        if (topic.isArticleOnlyTopic) {
            binding.ivPlay.visibility = View.GONE
            binding.ivPause.visibility = View.GONE
        }
    }

    /**
     * Sets the icon from topic.liked and replaces the click listener on each call. The listener
     * checks liked at tap time, so one button toggles in both directions.
     */
    private fun setupLike() {
        if (topic.liked) {
            binding.ivLikeUnlike.setImageResource(R.drawable.icon_topic_like_red)
        } else {
            binding.ivLikeUnlike.setImageResource(R.drawable.icon_topic_like_white)
        }

        binding.llLikeUnlikeTopic.setOnClickListener {
            if (!topic.liked) {
                likeTopic()
            } else {
                unlikeTopic()
            }
        }
    }

    /**
     * After the API call, the store copy is reread and the icon redrawn to show whatever the store
     * now holds.
     */
    private fun likeTopic() {
        MainActivity.current?.apiTopicLike(topic)
        topic = TopicStore.get(topic)
        setupLike()
    }

    private fun unlikeTopic() {
        MainActivity.current?.apiTopicUnlike(topic)
        topic = TopicStore.get(topic)
        setupLike()
    }

    /**
     * Same toggle pattern as setupLike, using bookmarked and the orange and white icons.
     */
    private fun setupBookmark() {
        if (topic.bookmarked) {
            binding.ivBookmarkUnbookmark.setImageResource(R.drawable.icon_topic_bookmark_small_orange)
        } else {
            binding.ivBookmarkUnbookmark.setImageResource(R.drawable.icon_topic_bookmark_small_white)
        }

        binding.llBookmarkUnbookmarkTopic.setOnClickListener {
            if (!topic.bookmarked) {
                bookmark()
            } else {
                unbookmark()
            }
        }
    }

    private fun bookmark() {
        MainActivity.current?.apiTopicBookmark(topic)
        topic = TopicStore.get(topic)
        setupBookmark()
    }

    private fun unbookmark() {
        MainActivity.current?.apiTopicUnbookmark(topic)
        topic = TopicStore.get(topic)
        setupBookmark()
    }

    private fun shareTopic() {
        MainActivity.current?.shareTopic(topic)
    }

    /**
     * A post plays as a single item built from the topic; a course queues every lesson item from
     * courseLessonPlayAudioItems. Nothing plays if no AudioPlayerService is current.
     */
    private fun playAudio() {
        if (topic.type == Topic.Type.POST) {
            AudioPlayerService.current?.playAudio(PlayerAudioItem("topic", topic.imageSquareUrl, topic.title, "話題", topic))

            AnalyticsUtils.logTopicPostPlay(topic)
        } else if (topic.type == Topic.Type.COURSE) {
            AudioPlayerService.current?.playAudio(topic.courseLessonPlayAudioItems)

            AnalyticsUtils.logTopicCoursePlayAll(topic)
        }
    }

    /**
     * Pauses the shared player, whichever item it holds, then logs the pause by topic type.
     */
    private fun pauseAudio() {
        AudioPlayerService.current?.mPlayer?.pause()

        if (topic.type == Topic.Type.POST) {
            AnalyticsUtils.logTopicPostPause(topic)
        } else if (topic.type == Topic.Type.COURSE) {
            AnalyticsUtils.logTopicCoursePause(topic)
        }
    }

    /**
     * Ignores events for other topics and events that arrive after detach. Counts are capped at
     * 99, and a null count becomes 0, which hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TopicCommentUnreadCountUpdatedEvent) {
        if (context == null) {
            return
        }

        if (topic.id == event.topic.id) {
            val commentCount = minOf(99, event.count ?: 0)

            if (commentCount > 0) {
                binding.tvTopicCommentUnreadCount.text = commentCount.toString()
                binding.tvTopicCommentUnreadCount.visibility = View.VISIBLE
            } else {
                binding.tvTopicCommentUnreadCount.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TopicCommentCountUpdatedEvent) {
        if (context == null) {
            return
        }

        if (topic.id == event.topic.id) {
            // Uses the count carried by the event's topic, not this fragment's topic field.
            binding.tvTextComment.text = getString(R.string.topic_details_text_comments_with_count, event.topic.commentCount)
        }
    }
}
