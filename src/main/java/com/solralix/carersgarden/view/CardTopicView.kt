/*
 * Renders one topic card from either a full Topic or a lighter TopicSlim, and turns its like,
 * bookmark and action buttons into API calls, analytics and caller callbacks. Both setupView
 * overloads first put every action element back to a default visibility, then branch on the topic
 * type (playlist, post, poll, course) to show the parts that type needs. A slim binding keeps only
 * the id and leaves topicLoaded false, so like and bookmark taps fetch the full Topic through
 * loadTopic before calling MainActivity, and analytics are logged only once a full Topic is held.
 * A TopicPollVotedEvent on the default EventBus rebuilds a loaded card whose topic id matches.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.common.TopicStore
import com.solralix.carersgarden.databinding.ViewCardTopicBinding
import com.solralix.carersgarden.event.TopicPollVotedEvent
import com.solralix.carersgarden.extension.countString
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicCourseLesson
import com.solralix.carersgarden.model.TopicSlim
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.squareup.picasso.Picasso

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Card view whose data-driven content appears only after one of the setupView overloads has been
 * called on it.
 */
class CardTopicView : BaseLinearLayout {

  constructor(context: Context) : super(context)
  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
  constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
      : super(context, attributeSet, defStyleAttr)

  /**
   * Assigned in init from the inflated view_card_topic layout; every other method reaches child
   * views through it.
   */
  lateinit var binding: ViewCardTopicBinding

  /**
   * Full topic behind the card, read only while topicLoaded is true, because a card bound with an
   * unresolved slim topic may never have set it or may still hold one from an earlier binding.
   */
  lateinit var topic: Topic

  /**
   * True after setupView(Topic) or a completed loadTopic, false after a slim binding that
   * TopicStore could not resolve; it gates API actions, analytics and poll events.
   */
  private var topicLoaded = false
  /**
   * Id of the latest slim binding; loadTopic fetches with it and compares it again when the reply
   * arrives.
   */
  private var topicSlimId: String? = null

  /**
   * One callback per card button, each replaced by its setter and looked up at click time, so a
   * setter called after setupView still applies; a null handler means the tap only logs analytics.
   */
  private var onClickShareHandler: (() -> Unit)? = null
  private var onClickEditHandler: (() -> Unit)? = null
  private var onClickDeleteHandler: (() -> Unit)? = null
  private var onClickListenHandler: (() -> Unit)? = null
  private var onClickViewHandler: (() -> Unit)? = null
  private var onClickRecordHandler: (() -> Unit)? = null
  private var onClickVoteHandler: (() -> Unit)? = null
  private var onClickAttendHandler: (() -> Unit)? = null

  override fun init(context: Context, attributeSet: AttributeSet?) {
    // Registration happens here and again on each attach; while registered, a TopicPollVotedEvent for this card's
    // topic posted on the default bus rebuilds this card through onMessageEvent.
    binding = ViewCardTopicBinding.bind(inflate(getContext(), R.layout.view_card_topic, this))

    // register EventBus here
    EventBus.getDefault().register(this)

    // 設定卡片每一項可以佔最大的尺寸
    val screenHeight = CommonUtils.screenHeight
    // Heights of the screen areas around the card; with the extra 8 below, the sum is
    // 38+20+22+60+58+106+54+8 = 366, each passed through px.
    val toolbarSize = 38.px
    val inputAreaHeight = 106.px
    val topicGroupButtonArea = 54.px
    val spaceBetweenWhiteBgAndTabs = 58.px
    val tabHeight = 60.px
    val spaceBetweenTabContentAndWhiteBg = 20.px
    val paddingBelowTabContent = 22.px
    val totalUsedSize = toolbarSize +
        spaceBetweenTabContentAndWhiteBg +
        paddingBelowTabContent +
        tabHeight +
        spaceBetweenWhiteBgAndTabs +
        inputAreaHeight +
        topicGroupButtonArea +
        8.px
    // Screen height left after those areas: for a screen height S this is S minus the total of the
    // px values above.
    val leftSize = screenHeight - totalUsedSize

    val rlCardContent: RelativeLayout = findViewById(R.id.rlCardContent)
    val reducedSize = 100.px
    val layoutParams = findViewById<RelativeLayout>(R.id.rlCardContent).layoutParams
    // The card content width is taken from that remaining height minus a further 100.px, so a
    // taller screen gives wider content.
    layoutParams.width = leftSize - reducedSize
    // Reassigning the params makes the view request a new layout with the changed width.
    rlCardContent.setLayoutParams(layoutParams)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registers again after a detach and reattach, since onDetachedFromWindow unregisters; the
    // isRegistered check avoids a second registration right after init, which EventBus rejects
    // with an exception.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
  }

  override fun onDetachedFromWindow() {
    // Unregistering before super stops events from reaching a card that is leaving the window.
    EventBus.getDefault().unregister(this)
    super.onDetachedFromWindow()
  }

  /**
   * Binds a full Topic and marks it loaded, so like, bookmark and analytics act at once. It can
   * run again on the same card (onMessageEvent calls it), so every element it may show is first
   * reset.
   */
  fun setupView(topic: Topic) {
    this.topic = topic
    topicLoaded = true
    // 卡片按鈕初始化，少數按鈕需要給定值顯示用
    setupLike(topic.likeCount, topic.liked)
    setupBookmark(topic.type, topic.bookmarked)
    binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_view_count)
    binding.tvViewCount.text = topic.viewCount.countString()
    // The counter shows views by default; courses with audio show lesson plays and playlists show
    // playlist plays, with the icon switched to match. A null playlistPlayedCount sets null text,
    // so the counter shows nothing.
    if (topic.type == Topic.Type.COURSE && !topic.isArticleOnlyTopic) {
      binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_listen_count)
      binding.tvViewCount.text = topic.lessonAudioPlayedCount.countString()
    } else if (topic.type == Topic.Type.PLAYLIST) {
      binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_listen_count)
      binding.tvViewCount.text = topic.playlistPlayedCount?.countString()
    }

    // 留言區塊 & 按鈕初始化
    binding.llCommentCount.visibility = View.VISIBLE
    binding.tvCommentCount.text = topic.commentCount.toString()

    binding.llLikeUnlikeTopic.visibility = View.VISIBLE

    // Defaults before the type branches: all action buttons and the course progress hidden, share
    // and bookmark shown, edit and delete hidden; each branch below turns on only what its type
    // needs.
    binding.llActions.visibility = View.VISIBLE
    binding.vCourseCompleteness.visibility = View.GONE
    binding.llTopicListen.visibility = View.GONE
    binding.llTopicView.visibility = View.GONE
    binding.llTopicRecord.visibility = View.GONE
    binding.llTopicVote.visibility = View.GONE
    binding.llTopicCourseAttend.visibility = View.GONE
    binding.ivVote.visibility = View.GONE
    binding.ivCourseAttend.visibility = View.GONE

    binding.rlShare.visibility = View.VISIBLE
    binding.ivBookmark.visibility = View.VISIBLE
    binding.rlEdit.visibility = View.GONE
    binding.rlDelete.visibility = View.GONE

    // 分享: 所有類型都要，可能是圖片或純文
    binding.rlShare.setOnClickListener { onClickShare() }

    // 編輯: 我的
    binding.rlEdit.setOnClickListener { onClickEdit() }

    // 刪除: 我的
    binding.rlDelete.setOnClickListener { onClickDelete() }

    // 我想聽: 教材、語音文章
    binding.llTopicListen.setOnClickListener { onClickListen() }

    // 我想瞧: 文章
    binding.llTopicView.setOnClickListener { onClickView() }

    // 我想講: 錄音文章、日記
    binding.llTopicRecord.setOnClickListener { onClickRecord() }

    // 投票(有人投過、我投過)
    binding.llTopicVote.setOnClickListener { onClickVote() }

    // 在樹下聽課: 已經報名、已結束的課程
    binding.llTopicCourseAttend.setOnClickListener { onClickAttend() }

    // Playlists fill the group content block with their title and topic count, show the listen
    // action, and hide comment count and bookmark; edit and delete stay hidden from the defaults.
    if (topic.type == Topic.Type.PLAYLIST) {
      // Playlist
      binding.rlTopicGroupContent.visibility = View.VISIBLE
      binding.tvTitleForTopicGroup.text = topic.title
      binding.tvSubtitleForTopicGroup.text = "(" + topic.playlistTopicCount + "選集)"

      binding.ivTopicGroupBackgroundSingle.visibility = View.GONE
      binding.clTopicGroupBackgrounds.visibility = View.GONE

      // Backgrounds: zero shows neither image, one to three show only the first in the single
      // image, four or more fill the four-image grid with the first four. For example 2
      // backgrounds give the single image and 6 give the grid with entries 0 to 3.
      val bgCount = topic.playlistBackgrounds?.size ?: 0
      if (bgCount > 0) {
        if (bgCount < 4) {
          Picasso.get().load(topic.playlistBackgrounds!![0].url).into(binding.ivTopicGroupBackgroundSingle)
          binding.ivTopicGroupBackgroundSingle.visibility = View.VISIBLE
        } else {
          Picasso.get().load(topic.playlistBackgrounds!![0].url).into(binding.ivTopicGroupBackground1)
          Picasso.get().load(topic.playlistBackgrounds!![1].url).into(binding.ivTopicGroupBackground2)
          Picasso.get().load(topic.playlistBackgrounds!![2].url).into(binding.ivTopicGroupBackground3)
          Picasso.get().load(topic.playlistBackgrounds!![3].url).into(binding.ivTopicGroupBackground4)
          binding.clTopicGroupBackgrounds.visibility = View.VISIBLE
        }
      }

      binding.llCommentCount.visibility = View.GONE
      binding.ivBookmark.visibility = View.GONE

      binding.llTopicListen.visibility = View.VISIBLE
    } else {
      // 背景
      Picasso.get().load(topic.imageSquareUrl).into(binding.ivBackground)

      // 頂端
      binding.vAvatar.setupView(topic.user)
      binding.tvUserNickname.text = topic.user.nickname
      // A tap on the nickname opens the author's profile; while MainActivity.current is null the
      // tap does nothing.
      binding.tvUserNickname.setOnClickListener {
        MainActivity.current?.navigateToUserProfile(topic.user)
      }
      binding.tvTitle.text = topic.title
      binding.tvTitleBottom.text = topic.title
      binding.tvCreateDate.text = topic.formattedPublishDate

      // Non-playlist defaults: title at the top, bottom title and subtitle hidden, no continuation
      // badge; only the course branch changes these.
      binding.rlTopicGroupContent.visibility = View.GONE
      binding.rlToBeContinuedBadge.visibility = View.GONE
      binding.tvTitle.visibility = View.VISIBLE
      binding.tvTitleBottom.visibility = View.GONE
      binding.tvSubtitle.visibility = View.GONE

      // 中間的行動按鈕
      if (topic.type == Topic.Type.POST) {
        // 語音
        binding.llTopicListen.visibility = if (topic.audioRecording != null) View.VISIBLE else View.GONE
        // 純文或圖文
        binding.llTopicView.visibility = if (topic.audioRecording == null) View.VISIBLE else View.GONE

        // Posts show exactly one of listen or view: listen when an audio recording exists, view
        // otherwise.
        binding.llTopicVote.visibility = View.GONE
      } else if (topic.type == Topic.Type.POLL) {
        // 投票
        binding.llCommentCount.visibility = View.GONE
        // Polls drop comment count, like and share, and show only the vote action and its icon.
        binding.llLikeUnlikeTopic.visibility = View.GONE

        binding.rlShare.visibility = View.GONE

        binding.llTopicVote.visibility = View.VISIBLE
        binding.ivVote.visibility = View.VISIBLE
      } else if (topic.type == Topic.Type.COURSE) {
        // 樹下聽課
        if (topic.isCourseToBeContinued) {
          // A to-be-continued course hides the top title and shows the badge; the subtitle then
          // carries the course title and the bottom line the latest lesson title.
          binding.tvTitle.visibility = View.GONE
          binding.rlToBeContinuedBadge.visibility = View.VISIBLE
          binding.tvTitleBottom.visibility = View.VISIBLE

          if (topic.courseLessons != null) {
            if (!topic.isArticleOnlyTopic) {
              // For courses with audio, only lessons with at least one audio count and the bottom
              // line shows the last of them; lessons A (audio), B (text), C (audio) give C, while
              // A (audio), B (text) give A.
              val audioLessons = mutableListOf<TopicCourseLesson>()
              topic.courseLessons!!.forEach {
                if (it.audios.size > 0) audioLessons.add(it)
              }
              // 純語音或語音圖文課程
              binding.tvSubtitle.text = topic.title
              binding.tvTitleBottom.text = audioLessons[audioLessons.size - 1].title
            } else {
              // 圖文課程
              binding.tvSubtitle.text = topic.title
              // Article-only courses take the title of the last lesson in the whole list.
              binding.tvTitleBottom.text = topic.courseLessons!![topic.courseLessons!!.size - 1].title
            }
          }
        } else {
          // Other courses show the lesson count in the subtitle, 0 when courseLessons is null.
          binding.tvSubtitle.text =
              context.getString(R.string.topic_number_of_lesson_with_placeholder, topic.courseLessons?.size ?: 0)
        }

        binding.tvSubtitle.visibility = View.VISIBLE
        // Progress is set for every course, then hidden again below for article-only courses.
        binding.vCourseCompleteness.setProgressPercentage(topic.courseCompletenessPercentage)
        binding.vCourseCompleteness.visibility = View.VISIBLE

        binding.llTopicCourseAttend.visibility = View.VISIBLE
        binding.ivCourseAttend.visibility = View.VISIBLE

        // 純圖文課程不顯示完成度
        if (topic.isArticleOnlyTopic) {
          binding.vCourseCompleteness.visibility = View.GONE
        }
      }

      // Edit and delete appear only on the current user's own non-playlist topics.
      binding.rlEdit.visibility = if (topic.user.isMe) View.VISIBLE else View.GONE
      binding.rlDelete.visibility = if (topic.user.isMe) View.VISIBLE else View.GONE
    }
  }

  /**
   * Binds a slim topic. When TopicStore already holds the full Topic for this id, the full
   * overload runs instead and the card counts as loaded; otherwise the card stays unloaded and
   * keeps the id for loadTopic.
   */
  fun setupView(topicSlim: TopicSlim) {
    if (TopicStore.get(topicSlim.id) != null) {
      setupView(TopicStore.get(topicSlim.id)!!)
      return
    }
    topicLoaded = false
    topicSlimId = topicSlim.id

    // 卡片按鈕初始化，少數按鈕需要給定值顯示用
    setupLike(topicSlim.likeCount, topicSlim.liked)
    setupBookmark(topicSlim.type, topicSlim.bookmarked)
    binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_view_count)
    binding.tvViewCount.text = topicSlim.viewCount.countString()
    // Same counter rules as the full overload, read from the slim fields.
    if (topicSlim.type == Topic.Type.COURSE && !topicSlim.articleOnlyCourseTopic) {
      binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_listen_count)
      binding.tvViewCount.text = topicSlim.coursePlayedCount.countString()
    } else if (topicSlim.type == Topic.Type.PLAYLIST) {
      binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_listen_count)
      binding.tvViewCount.text = topicSlim.playlistPlayedCount.countString()
    }

    // 留言區塊 & 按鈕初始化
    binding.llCommentCount.visibility = View.VISIBLE
    binding.tvCommentCount.text = topicSlim.commentCount.toString()

    binding.llLikeUnlikeTopic.visibility = View.VISIBLE

    // Same defaults as the full overload, so a rebound card drops the buttons of its previous
    // type.
    binding.llActions.visibility = View.VISIBLE
    binding.vCourseCompleteness.visibility = View.GONE
    binding.llTopicListen.visibility = View.GONE
    binding.llTopicView.visibility = View.GONE
    binding.llTopicRecord.visibility = View.GONE
    binding.llTopicVote.visibility = View.GONE
    binding.llTopicCourseAttend.visibility = View.GONE
    binding.ivVote.visibility = View.GONE
    binding.ivCourseAttend.visibility = View.GONE

    binding.rlShare.visibility = View.VISIBLE
    binding.ivBookmark.visibility = View.VISIBLE
    binding.rlEdit.visibility = View.GONE
    binding.rlDelete.visibility = View.GONE

    // 分享: 所有類型都要，可能是圖片或純文
    binding.rlShare.setOnClickListener { onClickShare() }

    // 編輯: 我的
    binding.rlEdit.setOnClickListener { onClickEdit() }

    // 刪除: 我的
    binding.rlDelete.setOnClickListener { onClickDelete() }

    // 我想聽: 教材、語音文章
    binding.llTopicListen.setOnClickListener { onClickListen() }

    // 我想瞧: 文章
    binding.llTopicView.setOnClickListener { onClickView() }

    // 我想講: 錄音文章、日記
    binding.llTopicRecord.setOnClickListener { onClickRecord() }

    // 投票(有人投過、我投過)
    binding.llTopicVote.setOnClickListener { onClickVote() }

    // 在樹下聽課: 已經報名、已結束的課程
    binding.llTopicCourseAttend.setOnClickListener { onClickAttend() }

    // Playlist layout as in the full overload, from the slim title, count and url list.
    if (topicSlim.type == Topic.Type.PLAYLIST) {
      // Playlist
      binding.rlTopicGroupContent.visibility = View.VISIBLE
      binding.tvTitleForTopicGroup.text = topicSlim.title
      binding.tvSubtitleForTopicGroup.text = "(" + topicSlim.playlistTopicCount + "選集)"

      binding.ivTopicGroupBackgroundSingle.visibility = View.GONE
      binding.clTopicGroupBackgrounds.visibility = View.GONE

      // Same background rule: one to three urls use the single image, four or more fill the grid
      // with the first four.
      if (topicSlim.playlistBackgroundUrls.isNotEmpty()) {
        if (topicSlim.playlistBackgroundUrls.size < 4) {
          Picasso.get().load(topicSlim.playlistBackgroundUrls[0]).into(binding.ivTopicGroupBackgroundSingle)
          binding.ivTopicGroupBackgroundSingle.visibility = View.VISIBLE
        } else {
          Picasso.get().load(topicSlim.playlistBackgroundUrls[0]).into(binding.ivTopicGroupBackground1)
          Picasso.get().load(topicSlim.playlistBackgroundUrls[1]).into(binding.ivTopicGroupBackground2)
          Picasso.get().load(topicSlim.playlistBackgroundUrls[2]).into(binding.ivTopicGroupBackground3)
          Picasso.get().load(topicSlim.playlistBackgroundUrls[3]).into(binding.ivTopicGroupBackground4)
          binding.clTopicGroupBackgrounds.visibility = View.VISIBLE
        }
      }

      binding.llCommentCount.visibility = View.GONE
      binding.ivBookmark.visibility = View.GONE

      binding.llTopicListen.visibility = View.VISIBLE
    } else {
      // 背景
      if (topicSlim.imageSquareUrl != null) {
        Picasso.get().load(topicSlim.imageSquareUrl).into(binding.ivBackground)
      }

      // 頂端
      binding.vAvatar.setupView(
          topicSlim.userId,
          topicSlim.userProfileImageUrl,
          topicSlim.userAvatarTopGradientColor,
          topicSlim.userAvatarBottomGradientColor,
          topicSlim.userAvatarImageUrl
      )
      // Avatar and nickname come from the slim user fields, and the nickname tap navigates by user
      // id.
      binding.tvUserNickname.text = topicSlim.userNickname
      binding.tvUserNickname.setOnClickListener {
        MainActivity.current?.navigateToUserProfile(topicSlim.userId)
      }
      binding.tvTitle.text = topicSlim.title
      binding.tvTitleBottom.text = topicSlim.title
      binding.tvCreateDate.text = topicSlim.formattedCreateDate

      binding.rlTopicGroupContent.visibility = View.GONE
      binding.rlToBeContinuedBadge.visibility = View.GONE
      binding.tvTitle.visibility = View.VISIBLE
      binding.tvTitleBottom.visibility = View.GONE
      binding.tvSubtitle.visibility = View.GONE

      // 中間的行動按鈕
      if (topicSlim.type == Topic.Type.POST) {
        // 語音
        binding.llTopicListen.visibility = if (topicSlim.hasAudioRecording) View.VISIBLE else View.GONE
        // 純文或圖文
        binding.llTopicView.visibility = if (topicSlim.hasAudioRecording) View.GONE else View.VISIBLE

        binding.llTopicVote.visibility = View.GONE
      } else if (topicSlim.type == Topic.Type.POLL) {
        // 投票
        binding.llCommentCount.visibility = View.GONE
        binding.llLikeUnlikeTopic.visibility = View.GONE

        binding.rlShare.visibility = View.GONE

        binding.llTopicVote.visibility = View.VISIBLE
        binding.ivVote.visibility = View.VISIBLE
      } else if (topicSlim.type == Topic.Type.COURSE) {
        // 樹下聽課
        if (topicSlim.courseType == Topic.CourseType.ToBeContinued) {
          // The continuation title comes from precomputed slim fields rather than a lesson scan:
          // the last audio lesson for courses with audio, the last lesson for article-only ones.
          binding.tvTitle.visibility = View.GONE
          binding.rlToBeContinuedBadge.visibility = View.VISIBLE
          binding.tvTitleBottom.visibility = View.VISIBLE

          if (!topicSlim.articleOnlyCourseTopic) {
            // 語音課或語音圖文
            binding.tvSubtitle.text = topicSlim.title
            binding.tvTitleBottom.text = topicSlim.courseLastAudioLessonTitle
          } else {
            // 圖文課
            binding.tvSubtitle.text = topicSlim.title
            binding.tvTitleBottom.text = topicSlim.courseLastLessonTitle
          }
        } else {
          binding.tvSubtitle.text = context
              .getString(R.string.topic_number_of_lesson_with_placeholder, topicSlim.courseLessonCount)
        }

        binding.tvSubtitle.visibility = View.VISIBLE

        // Completeness is rounded with Math.rint, which sends halves to the even integer: 42.5
        // gives 42, 43.5 gives 44, 42.6 gives 43.
        binding.vCourseCompleteness.setProgressPercentage(Math.rint(topicSlim.courseCompleteness).toInt())
        binding.vCourseCompleteness.visibility = View.VISIBLE

        binding.llTopicCourseAttend.visibility = View.VISIBLE
        binding.ivCourseAttend.visibility = View.VISIBLE

        // 純圖文課程不顯示完成度
        if (topicSlim.articleOnlyCourseTopic) {
          binding.vCourseCompleteness.visibility = View.GONE
        }
      }

      // Ownership is decided by isMyTopic on the slim topic; playlists never reach this line, so
      // they keep edit and delete hidden.
      binding.rlEdit.visibility = if (topicSlim.isMyTopic()) View.VISIBLE else View.GONE
      binding.rlDelete.visibility = if (topicSlim.isMyTopic()) View.VISIBLE else View.GONE
    }
  }

  /**
   * Draws the like count in gray and the red or gray heart, then rebinds the click listener. The
   * listener captures this call's liked value, so every state change must pass through setupLike
   * again for the next tap to choose the opposite action.
   */
  private fun setupLike(likeCount: Int, liked: Boolean) {
    binding.tvLikeCount.text = likeCount.toString()
    binding.tvLikeCount.setTextColor(R.color.colorGray.toColorInt(context))
    if (liked) {
      binding.ivLikeUnlike.setImageResource(R.drawable.icon_topic_like_red)
    } else {
      binding.ivLikeUnlike.setImageResource(R.drawable.icon_topic_like_gray)
    }

    binding.llLikeUnlikeTopic.setOnClickListener {
      if (!liked) {
        likeTopic()
      } else {
        unlikeTopic()
      }
    }
  }

  private fun likeTopic() {
    // An unloaded card first fetches the full topic; loadTopic then runs this method again with
    // topicLoaded true, so the API call happens once.
    if (!topicLoaded) return loadTopic(::likeTopic)
    MainActivity.current?.apiTopicLike(topic)
    // After the API call the topic is read back from TopicStore and the like state is redrawn from
    // it, which also rebinds the listener.
    topic = TopicStore.get(topic)
    setupLike(topic.likeCount, topic.liked)
  }

  private fun unlikeTopic() {
    if (!topicLoaded) return loadTopic(::unlikeTopic)
    MainActivity.current?.apiTopicUnlike(topic)
    topic = TopicStore.get(topic)
    setupLike(topic.likeCount, topic.liked)
  }

  // A slim card loads its full topic first, as the list does for the card's other buttons; the
  // action is dropped if the card has been bound to another topic meanwhile.
  private fun loadTopic(action: () -> Unit) {
    // With no slim id there is nothing to fetch and the action is dropped.
    val id = topicSlimId ?: return
    MainActivity.current?.apiGetTopic(id) {
      // The topicLoaded check also stops a second pending fetch from repeating the action: after
      // two quick taps, the first reply loads the card and the second returns here.
      if (topicLoaded || topicSlimId != id) return@apiGetTopic
      topic = TopicStore.get(it)
      topicLoaded = true
      action()
    }
  }

  /**
   * Dark gray when bookmarked; when not, white on polls and gray for other types. As in setupLike,
   * the listener captures bookmarked, so bookmark and unbookmark redraw through this method.
   */
  private fun setupBookmark(type: Topic.Type?, bookmarked: Boolean) {
    if (bookmarked) {
      binding.ivBookmark.setImageResource(R.drawable.icon_topic_bookmark_big_gray_dark)
    } else {
      if (type == Topic.Type.POLL) {
        binding.ivBookmark.setImageResource(R.drawable.icon_topic_bookmark_big_white)
      } else {
        binding.ivBookmark.setImageResource(R.drawable.icon_topic_bookmark_big_gray)
      }
    }
    binding.ivBookmark.setOnClickListener {
      if (!bookmarked) {
        bookmark()
      } else {
        unbookmark()
      }
    }
  }

  private fun bookmark() {
    // Same load-then-rerun path as likeTopic.
    if (!topicLoaded) return loadTopic(::bookmark)
    MainActivity.current?.apiTopicBookmark(topic)
    // Reads the topic back from TopicStore after the API call and redraws the bookmark icon and
    // listener from it.
    topic = TopicStore.get(topic)
    setupBookmark(topic.type, topic.bookmarked)
  }

  private fun unbookmark() {
    if (!topicLoaded) return loadTopic(::unbookmark)
    MainActivity.current?.apiTopicUnbookmark(topic)
    topic = TopicStore.get(topic)
    setupBookmark(topic.type, topic.bookmarked)
  }

  private fun onClickShare() {
    // The handler runs before analytics. The click is logged even when no handler is set; a slim
    // card whose topic is not loaded yet logs nothing.
    onClickShareHandler?.invoke()
    if (topicLoaded) AnalyticsUtils.logTopicCardButtonClick("Share", topic)
  }

  private fun onClickEdit() {
    onClickEditHandler?.invoke()
    if (topicLoaded) AnalyticsUtils.logTopicCardButtonClick("Edit", topic)
  }

  private fun onClickDelete() {
    onClickDeleteHandler?.invoke()
    if (topicLoaded) AnalyticsUtils.logTopicCardButtonClick("Delete", topic)
  }

  private fun onClickListen() {
    onClickListenHandler?.invoke()
    if (topicLoaded) AnalyticsUtils.logTopicCardButtonClick("我想聽", topic)
  }

  private fun onClickView() {
    onClickViewHandler?.invoke()
    if (topicLoaded) AnalyticsUtils.logTopicCardButtonClick("我想瞧", topic)
  }

  private fun onClickRecord() {
    onClickRecordHandler?.invoke()
    if (topicLoaded) AnalyticsUtils.logTopicCardButtonClick("我想講", topic)
  }

  /**
   * Vote taps log 投票 before the user has voted and 查看投票結果 after, read from the loaded topic's
   * pollVoted; unloaded cards log nothing.
   */
  private fun onClickVote() {
    onClickVoteHandler?.invoke()
    if (!topicLoaded) return
    if (!topic.pollVoted) {
      AnalyticsUtils.logTopicCardButtonClick("投票", topic)
    } else {
      AnalyticsUtils.logTopicCardButtonClick("查看投票結果", topic)
    }
  }

  private fun onClickAttend() {
    onClickAttendHandler?.invoke()
    if (topicLoaded) AnalyticsUtils.logTopicCardButtonClick("在樹下聽課", topic)
  }

  /**
   * Each setter keeps a single callback and replaces any earlier one.
   */
  fun setOnClickShare(callback: () -> Unit) {
    onClickShareHandler = callback
  }

  fun setOnClickEdit(callback: () -> Unit) {
    onClickEditHandler = callback
  }

  fun setOnClickDelete(callback: () -> Unit) {
    onClickDeleteHandler = callback
  }

  fun setOnClickListen(callback: () -> Unit) {
    onClickListenHandler = callback
  }

  fun setOnClickView(callback: () -> Unit) {
    onClickViewHandler = callback
  }

  fun setOnClickRecord(callback: () -> Unit) {
    onClickRecordHandler = callback
  }

  fun setOnClickVote(callback: () -> Unit) {
    onClickVoteHandler = callback
  }

  fun setOnClickAttend(callback: () -> Unit) {
    onClickAttendHandler = callback
  }

  /**
   * Delivered on the main thread, where the view updates in setupView must run.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: TopicPollVotedEvent) {
    // Unloaded slim cards ignore the event, since their topic may be unset or belong to an earlier
    // binding; only a card with the same topic id reacts.
    if (context != null && topicLoaded && topic.id == event.topic.id) {
      // The card showing the voted poll is rebuilt from the Topic carried by the event, so the vote
      // state and analytics label follow the new topic.
      setupView(event.topic)
    }
  }
}
