/*
 * Drives the home screen: a row of content tabs built from the app config, a horizontally
 * scrolling list of topics and events loaded ten at a time, pull-to-refresh, and one-off tutorial
 * overlays and a rating prompt. loadTopicList picks a request from the current type. Each request
 * first cancels every tracked call, and its success callback appends to the shared dataList, hands
 * it to the adapter and recomputes enablePaging. Refresh, deletion and topic creation clear the
 * list and reload from the start, while a reported topic is filtered out of the list in place.
 */
package com.solralix.carersgarden.fragment.main.home

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.adapter.MainActivityPagerAdapter
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentHomeBinding
import com.solralix.carersgarden.event.TopicCreatedEvent
import com.solralix.carersgarden.event.TopicReportedEvent
import com.solralix.carersgarden.extension.formatDateToUTC
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.extension.toString
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsFragment
import com.solralix.carersgarden.fragment.main.common.topicDetailsV2.TopicDetailsV2Fragment
import com.solralix.carersgarden.fragment.main.common.topicVote.TopicVoteFragment
import com.solralix.carersgarden.fragment.main.common.topicVoteResult.TopicVoteResultFragment
import com.solralix.carersgarden.fragment.main.common.userAccountDelete.UserAccountDeleteBottomSheetFragment
import com.solralix.carersgarden.fragment.main.create.CreateFragment
import com.solralix.carersgarden.fragment.main.home.adapter.TopicRecyclerViewAdapter
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicSlim
import com.solralix.carersgarden.model.request.UserDeleteAccountRequest
import com.solralix.carersgarden.model.response.ApiResponse
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.model.response.TopicOrEventResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.HomeTabView
import com.solralix.carersgarden.view.dialog.AlertLeftRightSuccessMessageBottomSheetFragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.kaopiz.kprogresshud.KProgressHUD
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnViewInflateListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

class HomeFragment() : BaseFragment(), MainActivityPagerAdapter.MainActivityPagerFragment {
  companion object {
    /**
     * Holds the instance whose view was created most recently; it is assigned at the end of
     * onCreateView, and onDestroyView leaves it set.
     */
    public var current: HomeFragment? = null
  }


  lateinit var binding: FragmentHomeBinding

  /**
   * Together with the next four fields, this holds one in-flight list request per response shape
   * so that cancelAllCalls can stop it; each request method stores its call here right after
   * enqueueing it.
   */
  private var call: Call<ApiResponse<PageableDataResponse<Topic>>>? = null
  private var callTopicSlim: Call<ApiResponse<PageableDataResponse<TopicSlim>>>? = null
  private var callEvent: Call<ApiResponse<PageableDataResponse<Event>>>? = null
  private var callLatest: Call<ApiResponse<List<TopicOrEventResponse>>>? = null
  private var callContent: Call<ApiResponse<PageableDataResponse<TopicOrEventResponse>>>? = null
  /**
   * Tells the scroll listener whether another page may exist. Success handlers set it, and the
   * listener clears it before requesting a page, so it stays false until that page arrives.
   */
  private var enablePaging = false
  /**
   * Mixed list of Topic, TopicSlim and Event objects in display order. The adapter is built with
   * this same instance and receives it again through setData after every change. Its size drives
   * paging: with 20 items loaded, the page index sent is 20 / 10 = 2.
   */
  private var dataList: MutableList<Any> = mutableListOf()
  /**
   * Assigned in setupView; onVisible and onHiddenChanged call notifyDataSetChanged on it, so they
   * must not run before the view has been created.
   */
  private lateinit var adapterTopicList: TopicRecyclerViewAdapter

  /**
   * Each value maps to a request in loadTopicList, except Event and Search, which start none.
   * setupTabs can only produce Recommended, Latest, Course, Playlist and Event.
   */
  enum class HomeContentType {
    Recommended,
    Latest,
    Course,
    Playlist,
    MostCommented,
    Search,
    Event
  }

  /**
   * Chooses the request in loadTopicList; it starts as Recommended and setupTabs resets it to the
   * first configured tab.
   */
  var type = HomeContentType.Recommended
  /**
   * Tab views in configured order, without the spacer views between them; onMessageEvent and
   * getShowCaseEvent read it by position, so their indices depend on how many tabs the config
   * lists.
   */
  val vTabs: MutableList<HomeTabView> = mutableListOf()

  /**
   * The order matters here: binding must exist before setupView, setupView creates the adapter
   * that the first load's callbacks use, and the first load asks for a HUD, unlike later reloads.
   */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = FragmentHomeBinding.inflate(inflater, container, false)

    setupView()
    // Requests the first page using whatever type setupTabs has left in place by this point.
    loadTopicList(true)

    // Paired with unregister in onDestroyView; EventBus throws when the same subscriber registers
    // twice, so a recreated view depends on that pairing.
    EventBus.getDefault().register(this)
    // Runs once per view creation; the method itself returns early once the prompt has ever been
    // shown.
    checkIfShowRequestRatingPopup()
    AnalyticsUtils.logScreenName(ScreenName.Home)
    // Refreshes the unread-notification dot each time the view is created.
    apiCheckHaveNotification()
    // Waits one second so the views the overlays point at have been laid out; the check skips the
    // tutorial if the fragment was removed or lost its view in the meantime.
    Handler().postDelayed({ if (isAdded && view != null) showShowCaseIfNecessary() }, 1000)

    current = this
    return binding.root
  }

  /**
   * Unregistering here stops the subscribers from touching a binding whose view is gone.
   */
  override fun onDestroyView() {
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
  }

  /**
   * Redraws the cards, which may reflect changes made on other screens, then logs the screen and
   * rechecks notifications, the same as onHiddenChanged does when the fragment is shown again.
   */
  override fun onVisible() {
    adapterTopicList.notifyDataSetChanged()
    AnalyticsUtils.logScreenName(ScreenName.Home)
    apiCheckHaveNotification()
  }

  /**
   * The redraw happens on both hide and show, while logging and the notification check only happen
   * when the fragment becomes visible.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    adapterTopicList.notifyDataSetChanged()
    if (!hidden) {
      AnalyticsUtils.logScreenName(ScreenName.Home)
      apiCheckHaveNotification()
    }
  }

  /**
   * Single entry point for the first page, further pages and reloads. Each branch reads
   * dataList.size or its last item, so callers clear the list first when they want to start over.
   * For Event and Search nothing is requested, and the list and the refresh spinner stay as they
   * are.
   */
  fun loadTopicList(showHud: Boolean) {
    when (type) {
      HomeContentType.Recommended -> {
        apiGetFeaturedContentList(showHud)
      }
      HomeContentType.Latest -> {
        apiGetLatestContentList(showHud)
      }
      HomeContentType.Course -> {
        apiGetCourseTopicsSlim(showHud)
      }
      HomeContentType.MostCommented -> {
        apiGetMostCommentedTopics(showHud)
      }
      // The Playlist tab goes through the Slim method, which requests the same endpoint and
      // handles the response the same way as apiGetPlaylistTopics.
      HomeContentType.Playlist -> {
        apiGetPlaylistTopicsSlim(showHud)

      }
      else -> {
      }
    }
  }

  /**
   * Requests recommended topics, page dataList.size / 10 with a page size of 10, and appends the
   * results through addTopicToList.
   */
  private fun apiGetRecommendedTopicList(showHud: Boolean) {
    // Cancelling first ensures that a slower earlier request cannot append its page after this
    // one.
    this.cancelAllCalls()

    val call = CarersGardenApiClient.services
      .apiGetRecommendedTopicList(this.dataList.size / 10, 10)

    call.enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
      override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<Topic>
        this@HomeFragment.addTopicToList(response)
      }
    })

    // The shared HUD is created only when CarersGardenApiClient.hud is null, so overlapping
    // requests do not stack spinners, and only for calls that ask for one.
    if (CarersGardenApiClient.hud == null && showHud) {
      CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(1)
        .show()
    }

    // Stored after enqueueing so that the next load's cancelAllCalls can stop this request.
    this.call = call
  }

  /**
   * Loads the Recommended tab. Along with the page index, it sends the IDs of every Topic and
   * Event already in the list, so the server knows which items are already on screen.
   */
  private fun apiGetFeaturedContentList(showHud: Boolean) {
    this.cancelAllCalls()

    // TopicSlim items fall through the when and are not sent.
    val contentIds = mutableListOf<Any?>()
    dataList.forEach {
      when (it) {
        is Topic -> {
          contentIds.add(it.id)
        }
        is Event -> {
          contentIds.add(it.id)
        }
      }
    }

    // The IDs are joined with commas, so topics 4 and 9 plus event 12 are sent as "4,9,12".
    val callContent = CarersGardenApiClient.services
      .getFeaturedContentList(contentIds.joinToString(","), this.dataList.size / 10, 10)

    callContent.enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
      override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<TopicOrEventResponse>
        this@HomeFragment.callContent = null
        // A single response item can carry a topic, an event or both; both are appended, topic
        // first.
        response.items.forEach {
          it.topic?.let {
            dataList.add(it)
          }
          it.event?.let {
            dataList.add(it)
          }
        }
        adapterTopicList.setData(dataList)
        // Paging continues while fewer items are held than the server reports in total, for
        // example 30 of 42 keeps it on and 42 of 42 turns it off.
        enablePaging = dataList.size < response.totalCount
        binding.swipeRefreshLayout.isRefreshing = false
      }
    })

    if (CarersGardenApiClient.hud == null && showHud) {
      CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(1)
        .show()
    }
    this.callContent = callContent

  }

  /**
   * Loads the Latest tab using a date cursor rather than a page index: it sends the IDs already
   * held and the date of the last item, and receives up to ten items.
   */
  private fun apiGetLatestContentList(showHud: Boolean) {
    this.cancelAllCalls()

    val contentIds = mutableListOf<Any?>()
    dataList.forEach {
      when (it) {
        is Topic -> {
          contentIds.add(it.id)
        }
        is Event -> {
          contentIds.add(it.id)
        }
      }
    }
    // The cursor comes from the last item: sortDate for a Topic, publishDate for an Event, and the
    // current time when the list is empty or ends with something else.
    val date = when (val lastItem = this.dataList.lastOrNull()) {
      is Topic -> {
        // Return sort date
        lastItem.sortDate
      }
      is Event -> {
        // Return publish date
        lastItem.publishDate
      }
      else -> {
        Date()
      }
    }

    // The date is formatted in UTC with milliseconds and an offset, so the server gets an absolute
    // instant no matter what the device time zone is.
    val dateString = date.formatDateToUTC("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    val callLatest = CarersGardenApiClient.services
      .getLatestContentList(contentIds.joinToString(","), dateString, 10)

    callLatest.enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
      override fun onAPISuccess(response: Any) {
        response as List<TopicOrEventResponse>
        this@HomeFragment.callContent = null
        response.forEach {
          it.topic?.let {
            dataList.add(it)
          }
          it.event?.let {
            dataList.add(it)
          }
        }
        adapterTopicList.setData(dataList)
        // The response carries no total count, so any non-empty batch allows another request and
        // an empty batch ends paging.
        enablePaging = response.isNotEmpty()
        binding.swipeRefreshLayout.isRefreshing = false
      }
    })

    if (CarersGardenApiClient.hud == null && showHud) {
      CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(1)
        .show()
    }
    this.callLatest = callLatest

  }

  /**
   * Requests full course topics by page index and appends them through addTopicToList.
   */
  private fun apiGetCourseTopics(showHud: Boolean) {
    this.cancelAllCalls()

    val call = CarersGardenApiClient.services.getCourseTopics(this.dataList.size / 10, 10)

    call.enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
      override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<Topic>
        this@HomeFragment.addTopicToList(response)
      }
    })

    if (CarersGardenApiClient.hud == null && showHud) {
      CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(1)
        .show()
    }

    this.call = call
  }

  /**
   * Used for the Course tab; it fetches the slim topic form and appends it through
   * addTopicSlimToList, which clears callTopicSlim.
   */
  private fun apiGetCourseTopicsSlim(showHud: Boolean) {
    this.cancelAllCalls()

    val call = CarersGardenApiClient.services.getCourseTopicsSlim(this.dataList.size / 10, 10)

    call.enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
      override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<TopicSlim>
        this@HomeFragment.addTopicSlimToList(response)
      }
    })

    if (CarersGardenApiClient.hud == null && showHud) {
      CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(1)
        .show()
    }

    this.callTopicSlim = call
  }

  /**
   * Used for MostCommented; it pages like the other topic lists and appends through
   * addTopicToList.
   */
  private fun apiGetMostCommentedTopics(showHud: Boolean) {
    this.cancelAllCalls()

    val call = CarersGardenApiClient.services
      .apiGetMostCommentedTopics(this.dataList.size / 10, 10)

    call.enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
      override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<Topic>
        this@HomeFragment.addTopicToList(response)
      }
    })

    if (CarersGardenApiClient.hud == null && showHud) {
      CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(1)
        .show()
    }

    this.call = call
  }

  /**
   * Does the same work as addTopicToList inline, appending the page to dataList, refreshing the
   * adapter and recomputing paging from totalCount.
   */
  private fun apiGetPlaylistTopics(showHud: Boolean) {
    this.cancelAllCalls()

    val call = CarersGardenApiClient.services
      .getPlaylistTopics(this.dataList.size / 10, 10)

    call.enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
      override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<Topic>
        this@HomeFragment.call = null
        dataList.addAll(response.items)
        adapterTopicList.setData(dataList)
        enablePaging = dataList.size < response.totalCount
        binding.swipeRefreshLayout.isRefreshing = false
      }
    })

    if (CarersGardenApiClient.hud == null && showHud) {
      CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(1)
        .show()
    }
    this.call = call
  }

  /**
   * Despite its name, this method calls getPlaylistTopics and casts the result to a page of Topic,
   * exactly as apiGetPlaylistTopics does, and it tracks the call in the call field.
   */
  private fun apiGetPlaylistTopicsSlim(showHud: Boolean) {
    this.cancelAllCalls()

    val call = CarersGardenApiClient.services
      .getPlaylistTopics(this.dataList.size / 10, 10)

    call.enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
      override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<Topic>
        this@HomeFragment.call = null
        dataList.addAll(response.items)
        adapterTopicList.setData(dataList)
        enablePaging = dataList.size < response.totalCount
        binding.swipeRefreshLayout.isRefreshing = false
      }
    })

    if (CarersGardenApiClient.hud == null && showHud) {
      CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(1)
        .show()
    }
    this.call = call
  }

  /**
   * Deletes the topic on the server and, on success, rebuilds the current tab from the start
   * without a HUD, so the deleted card disappears together with any ordering change.
   */
  fun apiTopicDelete(topic: Topic) {
    val call = CarersGardenApiClient.services.deleteTopic(topic.id)

    call.enqueue(object : BaseCallback<Any>() {
      override fun onAPISuccess(response: Any) {
        response as Boolean
        this@HomeFragment.clearTopics()
        this@HomeFragment.loadTopicList(false)
      }
    })
  }

  /**
   * Sends the user's decline-rating request built by the bottom sheet that opens from the rating
   * prompt's negative button, then confirms with a dialog.
   */
  fun apiDeclineRating(request: UserDeleteAccountRequest) {
    val call = CarersGardenApiClient.services.declineRating(request)

    call.enqueue(object : BaseCallback<Any>() {
      override fun onAPISuccess(response: Any) {
        response as Boolean
        // Skipped if the fragment is detached by the time the response arrives.
        val context = this@HomeFragment.context ?: return
        AlertDialog.Builder(context)
          .setTitle(R.string.decline_rating_submitted_title)
          .setPositiveButton(R.string.ok, null)
          .show()
      }
    })

    // This method always asks for the HUD, subject only to the shared-instance check, because it
    // has no showHud parameter.
    if (CarersGardenApiClient.hud == null) {
      CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(1)
        .show()
    }
  }

  /**
   * Runs on view creation, on onVisible and when the fragment is unhidden. The call is not stored,
   * so cancelAllCalls never stops it.
   */
  fun apiCheckHaveNotification() {
    val call = CarersGardenApiClient.services.checkHaveUnreadNotification()

    // The callback posts UserCheckHaveNotificationEvent, which shows or hides the app bar's dot.
    call.enqueue(HomeFragmentHaveNotificationCallback())
  }

  /**
   * Shared success path for full-topic pages: it clears the call field, appends the page,
   * refreshes the adapter, recomputes paging and stops the swipe spinner.
   */
  private fun addTopicToList(pageableTopics: PageableDataResponse<Topic>) {
    this.call = null
    dataList.addAll(pageableTopics.items)
    adapterTopicList.setData(dataList)
    // For example, with 20 items held and a totalCount of 25, the next page is still allowed.
    enablePaging = dataList.size < pageableTopics.totalCount
    binding.swipeRefreshLayout.isRefreshing = false
  }

  /**
   * Same steps as addTopicToList, for TopicSlim pages tracked in callTopicSlim.
   */
  private fun addTopicSlimToList(pageableTopics: PageableDataResponse<TopicSlim>) {
    this.callTopicSlim = null
    dataList.addAll(pageableTopics.items)
    adapterTopicList.setData(dataList)
    enablePaging = dataList.size < pageableTopics.totalCount
    binding.swipeRefreshLayout.isRefreshing = false
  }

  /**
   * Same steps as addTopicToList, for Event pages tracked in callEvent.
   */
  private fun addEventToList(pageableEvents: PageableDataResponse<Event>) {
    this.callEvent = null
    dataList.addAll(pageableEvents.items)
    adapterTopicList.setData(dataList)
    enablePaging = dataList.size < pageableEvents.totalCount
    binding.swipeRefreshLayout.isRefreshing = false
  }

  /**
   * Cancelled calls keep their field values, and each field is overwritten when the next request
   * of that shape is stored.
   */
  private fun cancelAllCalls() {
    this.call?.cancel()
    this.callTopicSlim?.cancel()
    this.callEvent?.cancel()
    this.callLatest?.cancel()
    this.callContent?.cancel()
  }

  /**
   * Builds the tabs, the refresh handler, the adapter and its card callbacks, the horizontal list
   * with its paging listener, and the create button, in that order.
   */
  private fun setupView() {
    setupTabs()

    // Pull-to-refresh empties the list before loading, so the request starts again at page 0 or
    // with the current-time cursor, and it passes false because the swipe spinner already shows
    // progress.
    binding.swipeRefreshLayout.setOnRefreshListener {
      clearTopics()
      loadTopicList(false)
    }

    // Card actions are routed from here to MainActivity or to new fragments added to the current
    // container; Topic and Event cards are told apart by type checks.
    adapterTopicList = TopicRecyclerViewAdapter(dataList,
      object : TopicRecyclerViewAdapter.Callback {
        // Items of any other type, such as TopicSlim, do nothing when tapped.
        override fun itemOnClick(item: Any) {
          if (item is Topic) {
            MainActivity.current?.navigateToTopicDetails(item)
            AnalyticsUtils.logTopicCardClick(item)
          } else if (item is Event) {
            MainActivity.current?.navigateToEventDetails(item)
            AnalyticsUtils.logEventCardClick(item)
          }
        }

        override fun itemShareOnClick(item: Any) {
          if (item is Topic) {
            MainActivity.current?.shareTopic(item)
          } else if (item is Event) {
            MainActivity.current?.shareEvent(item)
          }
        }

        // Opens CreateFragment with the topic to edit, whereas the create button passes null.
        override fun itemEditOnClick(topic: Topic) {
          FragmentUtils.addFragment(
            mainActivity.currentContainerFragment,
            CreateFragment.newInstance(topic)
          )
        }

        // Deletion happens only after the user confirms in the bottom sheet.
        override fun itemDeleteOnClick(topic: Topic) {
          AlertLeftRightSuccessMessageBottomSheetFragment.show(
            childFragmentManager,
            getString(R.string.dialog_delete_topic_confirm),
            getString(R.string.dialog_delete_topic_success),
            getString(R.string.later),
            getString(R.string.confirm)
          ) {
            apiTopicDelete(topic)
          }
        }


        // Opens the V2 details screen, passing true as its second argument.
        override fun itemListenOnClick(topic: Topic) {
          FragmentUtils.addFragment(
            mainActivity.currentContainerFragment,
            TopicDetailsV2Fragment.newInstance(topic, true)
          )
        }

        // Opens the original details screen with showRecord set.
        override fun itemRecordOnClick(topic: Topic) {
          FragmentUtils.addFragment(
            mainActivity.currentContainerFragment,
            TopicDetailsFragment.newInstance(topic, showRecord = true)
          )
        }

        // A topic the user has already voted on opens the results, and any other topic opens the
        // voting screen.
        override fun itemVoteOnClick(topic: Topic) {
          if (topic.pollVoted) {
            FragmentUtils.addFragment(
              mainActivity.currentContainerFragment,
              TopicVoteResultFragment.newInstance(topic)
            )
          } else {
            FragmentUtils.addFragment(
              mainActivity.currentContainerFragment,
              TopicVoteFragment.newInstance(topic)
            )
          }
        }

        override fun itemAttendOnClick(topic: Topic) {
          MainActivity.current?.navigateToTopicDetails(topic)
        }

        override fun createTopicOnClick() {
          MainActivity.current?.navigateToCreateTopic()
        }
      }
    )

    // The list scrolls horizontally, so the listener below goes by item positions and ignores dx
    // and dy.
    val linearLayoutManager = LinearLayoutManager(
      this.context,
      LinearLayoutManager.HORIZONTAL,
      false
    )
    binding.recyclerView.layoutManager = linearLayoutManager
    binding.recyclerView.adapter = adapterTopicList
    // Fires a load when the user nears the end, provided paging is enabled and the list is not
    // empty.
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as LinearLayoutManager?

        if (manager != null) {
          val countItem = manager.itemCount
          val lastVisiblePosition = manager.findLastVisibleItemPosition()
          // The load triggers three items before the end: with 10 items, the last visible position
          // 7 gives 7 + 3 >= 10.
          val endHasBeenReached = lastVisiblePosition + 3 >= countItem

          if (enablePaging && countItem > 0 && endHasBeenReached) {
            // Clearing the flag first keeps further scroll events from sending duplicate page
            // requests before this one returns.
            enablePaging = false
            loadTopicList(false)
          }
        }
      }
    })

    binding.ivCreateTopic.setOnClickListener {
      FragmentUtils.addFragment(
        mainActivity.currentContainerFragment,
        CreateFragment.newInstance(null)
      )
    }
  }

  /**
   * Builds one tab per recognised entry of appConfig.homeTabs, in config order, and makes the
   * first one current and active.
   */
  private fun setupTabs() {
    val tabs = mutableListOf<Pair<HomeContentType, String>>()
    AppData.getAppConfig { appConfig ->
      appConfig.homeTabs.forEach {
        // Unrecognised strings are skipped; since tabs[0] is read below, at least one entry must
        // be recognised.
        when (it) {
          "recommended" -> {
              tabs.add(Pair(HomeContentType.Recommended, getString(R.string.home_suggested_topics)))
          }
          "latest" -> {
              tabs.add(Pair(HomeContentType.Latest, getString(R.string.home_latest_topics)))
          }
          "course" -> {
              tabs.add(Pair(HomeContentType.Course, getString(R.string.home_course_topics)))
          }
          "playlist" -> {
              tabs.add(Pair(HomeContentType.Playlist, getString(R.string.home_playlist_topics)))
          }
          "event" -> {
              tabs.add(Pair(HomeContentType.Event, getString(R.string.home_event)))
          }
        }
      }

      // Resets the content type to the first tab without reloading the list.
      type = tabs[0].first
      vTabs.clear()
      tabs.forEachIndexed { index, item ->
        if (index > 0) {
          // A 16.px-wide spacer goes between tabs, never before the first one.
          binding.svTabContent.addView(View(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(16.px, 0)
          })
        }
        val tabView = HomeTabView(requireContext())
        // HomeTabClickLambda receives the tab's type and title, the fragment and the tab view
        // itself.
        tabView.setupView(item.second, HomeTabClickLambda(item, this, tabView))
        vTabs.add(tabView)
        binding.svTabContent.addView(tabView)
      }

      // Only the first tab is marked active here; the rest keep whatever state setupView left them
      // in.
      vTabs[0].setStateActive()
    }
  }

  /**
   * Queues each tutorial overlay whose AppData flag is still unset, then shows the queue one
   * second later.
   */
  private fun showShowCaseIfNecessary() {
    val fancyShowCaseQueue = FancyShowCaseQueue()
    if (!AppData.showCaseCreateTopicFloatingButton) {
      fancyShowCaseQueue.add(getShowCaseCreateTopicFloatingButton())
      // The flag is saved as soon as the overlay is queued, so the hint counts as shown even if
      // the queue never appears.
      AppData.showCaseCreateTopicFloatingButton = true
    }
    if (!AppData.showCaseUserNotifications) {
      fancyShowCaseQueue.add(getShowCaseUserNotifications())
      AppData.showCaseUserNotifications = true
    }
    if (!AppData.showCaseTabEvent) {
      fancyShowCaseQueue.add(getShowCaseTabEvent())
      AppData.showCaseTabEvent = true
    }

    // Equals 86,400,000, the number of milliseconds in a day.
    val todayDivisor = 1000 * 60 * 60 * 24
    // Gives the number of whole days since the chat hint was last shown, or 0 when it has never
    // been shown, because in that case the current time is subtracted from itself.
    val today = (Date().time - (AppData.showCaseChatWithFriendsLastShowDate
      ?: Date()).time) / todayDivisor
    // The hint is shown on first use, then again up to a total of three times, each more than 7
    // days after the last, while the user has no friends. For example, a count of 1, last shown 9
    // days ago and a friend count of 0 lead to it being shown and the count becoming 2.
    // AppData.user is read only when the earlier conditions hold.
    if (AppData.showCaseChatWithFriendsLastShowDate == null || (
        AppData.showCaseChatWithFriendsShowCount < 3 && today > 7
          && AppData.user!!.friendCount == 0)
    ) {
      fancyShowCaseQueue.add(getShowCaseChatWithFriends())
      AppData.showCaseChatWithFriendsLastShowDate = Date()
      AppData.showCaseChatWithFriendsShowCount = AppData.showCaseChatWithFriendsShowCount+1
    }

    // Adds a second one-second delay after the one in onCreateView, before any overlay appears.
    Handler().postDelayed({ fancyShowCaseQueue.show() }, 1000)
  }

  /**
   * Builds a highlight around the fourth tab, vTabs[3], so at least four tabs must exist.
   */
  private fun getShowCaseEvent(): FancyShowCaseView {
    // Scrolls the tab strip 100 pixels before measuring, so the position that is read reflects the
    // scrolled strip.
    binding.hsvTabContent.scrollBy(100, 0)
    val animIn = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
    val animOut = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)
    val loc = IntArray(2)
    vTabs[3].getLocationInWindow(loc)
    val targetViewX = loc[0]
    val targetViewY = loc[1]
    // The rectangle is centred on the tab horizontally; vertically, it uses the tab's window
    // position minus the status bar height, with 10.px taken off the height before halving. Both
    // sides are then padded by 24.px.
    val fancyShowCaseView = FancyShowCaseView.Builder(requireActivity())
      .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
      .focusRectAtPosition(
        targetViewX + vTabs[3].width / 2,
        (targetViewY + (vTabs[3].height - 10.px) / 2) - CommonUtils.statusBarHeight,
        vTabs[3].width + 24.px,
        vTabs[3].height - 10.px + 24.px
      )
      .focusShape(FocusShape.ROUNDED_RECTANGLE)
      .roundRectRadius(8.px)
      .customView(R.layout.view_show_case_hint_without_graphic, object : OnViewInflateListener {
        override fun onViewInflated(view: View) {
          val llRoot = view.findViewById<LinearLayout>(com.solralix.carerschat.R.id.llRoot)
          val tvHint = view.findViewById<AppTextView>(R.id.tvHint)
          tvHint.text = this@HomeFragment.getString(R.string.show_case_event)
          val lp = llRoot.layoutParams as RelativeLayout.LayoutParams
          // Places the hint card halfway down the screen, with 32.px side margins.
          lp.setMargins(
            32.px,
            CommonUtils.screenHeight / 2,
            32.px,
            0
          )
          llRoot.layoutParams = lp
        }
      })
      .enterAnimation(animIn)
      .exitAnimation(animOut)
      .disableFocusAnimation()
      .build()
    // Removes the overlay once its fade-out ends; each builder below attaches the same listener.
    animOut.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation?) {}

      override fun onAnimationEnd(animation: Animation?) {
        fancyShowCaseView.removeView()
      }

      override fun onAnimationRepeat(animation: Animation?) {}
    })
    return fancyShowCaseView
  }

  /**
   * Builds a round highlight centred horizontally near the bottom of the screen, with the
   * topic-chat hint above it.
   */
  private fun getShowCaseTopicChat(): FancyShowCaseView {
    val animIn = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
    val animOut = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)

    val focusX: Int = (CommonUtils.screenWidth / 2)
    // Focus is centred horizontally at 65.px above the bottom of the screen.
    val focusY: Int = CommonUtils.screenHeight - 65.px

    val fancyShowCaseView = FancyShowCaseView.Builder(requireActivity())
      .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
      .focusRectAtPosition(focusX, focusY, 100.px, 100.px)
      .focusShape(FocusShape.ROUNDED_RECTANGLE)
      .roundRectRadius(50.px)
      .customView(R.layout.view_show_case_hint_without_graphic, object : OnViewInflateListener {
        override fun onViewInflated(view: View) {
          val llRoot = view.findViewById<LinearLayout>(com.solralix.carerschat.R.id.llRoot)
          val tvHint = view.findViewById<AppTextView>(R.id.tvHint)
          tvHint.text = this@HomeFragment.getString(R.string.show_case_topic_chat)
          val lp = llRoot.layoutParams as RelativeLayout.LayoutParams
          // The focus is 100.px tall, so focusY - 50.px is its top edge, and the card's top is
          // placed a further 32.px plus 144.px above that.
          lp.setMargins(
            32.px,
            focusY - 50.px - 32.px - 144.px,
            32.px,
            0
          )
          llRoot.layoutParams = lp
        }
      })
      .enterAnimation(animIn)
      .exitAnimation(animOut)
      .disableFocusAnimation()
      .build()
    animOut.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation?) {}

      override fun onAnimationEnd(animation: Animation?) {
        fancyShowCaseView.removeView()
      }

      override fun onAnimationRepeat(animation: Animation?) {}
    })
    return fancyShowCaseView
  }

  /**
   * Focuses directly on the create button, letting the library find its position, and places the
   * hint halfway down the screen.
   */
  private fun getShowCaseCreateTopicFloatingButton(): FancyShowCaseView {
    val animIn = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
    val animOut = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)

    val focusY: Int = CommonUtils.screenHeight / 2

    val fancyShowCaseView = FancyShowCaseView.Builder(requireActivity())
      .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
      .focusOn(binding.ivCreateTopic)
      .focusShape(FocusShape.ROUNDED_RECTANGLE)
      .roundRectRadius(50.px)
      .customView(R.layout.view_show_case_hint_without_graphic, object : OnViewInflateListener {
        override fun onViewInflated(view: View) {
          val llRoot = view.findViewById<LinearLayout>(com.solralix.carerschat.R.id.llRoot)
          val tvHint = view.findViewById<AppTextView>(R.id.tvHint)
          tvHint.text = this@HomeFragment.getString(R.string.show_case_topic_create_floating)
          val lp = llRoot.layoutParams as RelativeLayout.LayoutParams
          lp.setMargins(
            32.px,
            focusY,
            32.px,
            0
          )
          llRoot.layoutParams = lp
        }
      })
      .enterAnimation(animIn)
      .exitAnimation(animOut)
      .disableFocusAnimation()
      .build()
    animOut.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation?) {}

      override fun onAnimationEnd(animation: Animation?) {
        fancyShowCaseView.removeView()
      }

      override fun onAnimationRepeat(animation: Animation?) {}
    })
    return fancyShowCaseView
  }

  /**
   * Highlights the notification icon inside the app bar, measured at the moment this method runs.
   */
  private fun getShowCaseUserNotifications(): FancyShowCaseView {
    val animIn = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
    val animOut = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)
    val loc = IntArray(2)
    val notificationsView = binding.vAppBar.findViewById<View>(R.id.ivNotification)
    notificationsView.getLocationInWindow(loc)
    val targetViewX = loc[0]
    val targetViewY = loc[1]
    // The icon is centred the same way as the tab in getShowCaseEvent, from its window position
    // minus the status bar height, padded by 24.px on each side.
    val fancyShowCaseView = FancyShowCaseView.Builder(requireActivity())
      .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
      .focusRectAtPosition(
        targetViewX + notificationsView.width / 2,
        (targetViewY + notificationsView.height / 2) - CommonUtils.statusBarHeight,
        notificationsView.width + 24.px,
        notificationsView.height + 24.px
      )
      .focusShape(FocusShape.ROUNDED_RECTANGLE)
      .roundRectRadius(8.px)
      .customView(R.layout.view_show_case_hint_without_graphic, object : OnViewInflateListener {
        override fun onViewInflated(view: View) {
          val llRoot = view.findViewById<LinearLayout>(com.solralix.carerschat.R.id.llRoot)
          val tvHint = view.findViewById<AppTextView>(R.id.tvHint)
          tvHint.text = this@HomeFragment.getString(R.string.show_case_user_notifications)
          val lp = llRoot.layoutParams as RelativeLayout.LayoutParams
          lp.setMargins(
            32.px,
            CommonUtils.screenHeight / 2,
            32.px,
            0
          )
          llRoot.layoutParams = lp
        }
      })
      .enterAnimation(animIn)
      .exitAnimation(animOut)
      .disableFocusAnimation()
      .build()
    animOut.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation?) {}

      override fun onAnimationEnd(animation: Animation?) {
        fancyShowCaseView.removeView()
      }

      override fun onAnimationRepeat(animation: Animation?) {}
    })
    return fancyShowCaseView
  }

  /**
   * Highlights a 60.px circle 55.px above the bottom of the screen, seven tenths of the way
   * across.
   */
  private fun getShowCaseTabEvent(): FancyShowCaseView {
    val animIn = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
    val animOut = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)

    // The division happens first: a width of 1080 gives (1080 / 10) * 7 = 756.
    val focusX: Int = (CommonUtils.screenWidth / 10) * 7
    val focusY: Int = CommonUtils.screenHeight - 55.px

    val fancyShowCaseView = FancyShowCaseView.Builder(requireActivity())
      .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
      .focusRectAtPosition(focusX, focusY, 60.px, 60.px)
      .focusShape(FocusShape.ROUNDED_RECTANGLE)
      .roundRectRadius(30.px)
      .customView(R.layout.view_show_case_hint_without_graphic, object : OnViewInflateListener {
        override fun onViewInflated(view: View) {
          val llRoot = view.findViewById<LinearLayout>(com.solralix.carerschat.R.id.llRoot)
          val tvHint = view.findViewById<AppTextView>(R.id.tvHint)
          // Reuses the same hint text as getShowCaseTopicChat.
          tvHint.text = this@HomeFragment.getString(R.string.show_case_topic_chat)
          val lp = llRoot.layoutParams as RelativeLayout.LayoutParams
          lp.setMargins(
            32.px,
            focusY - 50.px - 32.px - 144.px,
            32.px,
            0
          )
          llRoot.layoutParams = lp
        }
      })
      .enterAnimation(animIn)
      .exitAnimation(animOut)
      .disableFocusAnimation()
      .build()
    animOut.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation?) {}

      override fun onAnimationEnd(animation: Animation?) {
        fancyShowCaseView.removeView()
      }

      override fun onAnimationRepeat(animation: Animation?) {}
    })
    return fancyShowCaseView
  }

  /**
   * Builds the chat-with-friends highlight, whose custom layout is inflated by
   * ShowCaseChatWithFriendsInflateListener with the focus position and the Ref to this view.
   */
  private fun getShowCaseChatWithFriends(): FancyShowCaseView {
    val animIn = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
    val animOut = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)

    val focusX: Int = CommonUtils.screenWidth / 2
    val focusY: Int = CommonUtils.screenHeight - 65.px
    // The hint's buttons reach the view through the Ref, which is filled right after build;
    // inflation happens later, when the view is shown.
    val vShowCase = Ref.ObjectRef<FancyShowCaseView?>()
    val fancyShowCaseView = FancyShowCaseView.Builder(requireActivity())
      .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
      .focusRectAtPosition(focusX, focusY, 100.px, 100.px)
      .focusShape(FocusShape.ROUNDED_RECTANGLE)
      .roundRectRadius(50.px)
      .customView(R.layout.view_show_case_hint_chat_with_friends, ShowCaseChatWithFriendsInflateListener(focusY, vShowCase, this))
      .enterAnimation(animIn)
      .exitAnimation(animOut)
      .disableFocusAnimation()
      .build()
    vShowCase.element = fancyShowCaseView
    animOut.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation?) {}

      override fun onAnimationEnd(animation: Animation?) {
        fancyShowCaseView.removeView()
      }

      override fun onAnimationRepeat(animation: Animation?) {}
    })
    return fancyShowCaseView
  }

  /**
   * Shows the like-the-app dialog at most once: when the user record requests it, or once the app
   * has been opened on at least 5 distinct days after the first open day and at least 30 days have
   * passed since that day.
   */
  private fun checkIfShowRequestRatingPopup() {
    // Duplicates are dropped, so several opens on the same day count once.
    val appDatesDistinct = AppData.appOpenDates.distinct()
    val user = AppData.user
    val forceShowRequestRatingPopup = user?.shouldShowRequestRatingPopup ?: false
    val lastRequestRatingPopupShowDate = AppData.lastRequestRatingPopupShowDate

    // Any earlier show date, however old, suppresses the prompt for good.
    if (lastRequestRatingPopupShowDate != null) return

    // Never shown yet, so open dates and days are counted from the first open date.
    val sinceDate = appDatesDistinct.minOrNull()?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) } ?: Date()

    // The dates are compared as "yyyy-MM-dd" strings, which order the same way as the dates
    // themselves, and the first day itself is excluded.
    val newOpenDates = appDatesDistinct.filter {
      it > sinceDate.toString("yyyy-MM-dd")
    }

    val todayDivisor = 1000 * 60 * 60 * 24
    // Gives whole days since the first open day, or 0 when there are no recorded dates.
    val today = (Date().time - sinceDate.time) / todayDivisor
    // For example, a first open 40 days ago followed by 6 later open days passes the check, while
    // 4 later open days would not.
    if (forceShowRequestRatingPopup || (newOpenDates.count() >= 5 && today >= 30)) {

    // Liking the app starts the in-app review flow, while not liking it opens the account bottom
    // sheet in the mode selected by true, and that sheet's request is passed to apiDeclineRating.
    AlertDialog.Builder(requireContext())
      .setTitle(R.string.like_app_dialog_title)
      .setPositiveButton(R.string.like_app_dialog_like) { _, _ ->
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
          if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result
            // MainActivity.current must be non-null when the review info arrives.
            val flow = manager.launchReviewFlow(MainActivity.current!!, reviewInfo)
            flow.addOnCompleteListener {
              // The flow has finished. The API does not indicate whether the user
              // reviewed or not, or even whether the review dialog was shown. Thus, no
              // matter the result, we continue our app flow.
            }
          }
        }
      }
      .setNegativeButton(R.string.like_app_dialog_not_like) { _, _ ->
        UserAccountDeleteBottomSheetFragment.newInstance(true) { apiDeclineRating(it) }
          .show(childFragmentManager, "UserAccountDeleteBottomSheetFragment")
      }
      .show()
      // Recorded as soon as the dialog is shown, whichever button is pressed later, which makes
      // the early return above final.
      AppData.lastRequestRatingPopupShowDate = Date()
    }
  }

  fun clearTopics() {
    // A page still on its way belongs to the list being cleared.
    cancelAllCalls()
    dataList.clear()
    // Passing the emptied list makes the cards disappear immediately, before any reload.
    adapterTopicList.setData(dataList)
  }

  /**
   * When a topic is created, the view switches to the second configured tab, or reloads from the
   * start if the Latest tab is already current.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: TopicCreatedEvent) {
    // Returns without acting when the fragment is not attached.
    if (this.context == null) return

    if (type != HomeContentType.Latest) {
      // Selects the second tab by position, whichever type the config placed there.
      this.vTabs[1].select()
    } else {
      clearTopics()
      loadTopicList(false)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: TopicReportedEvent) {
    if (this.context == null) return

    // Replaces dataList with a new list, dropping topics whose id matches the reported one and
    // keeping every other item, including events.
    dataList = dataList.filter {
      if (it is Topic) {
        it.id != event.topic.id
      } else {
        true
      }
    }.toMutableList()

    // The adapter is given the new list instance, since the one it was built with is no longer the
    // one this fragment holds.
    adapterTopicList.setData(dataList)
  }

  /**
   * Always true.
   */
  override fun showMenuBar(): Boolean {
    return true
  }

}
