/*
 * Runs the search tab of the main screen, which has two parts: a landing page of topic lists that
 * load as they scroll into view, and a result list filled by paged keyword searches. The IME
 * search action, pull-to-refresh and the result rows call loadContentList. It cancels the request
 * held in call, reads the query and dispatches on searchType to one of four single-type searches,
 * or to apiSearchAll, which sends all four at once. Results pile up in dataList, which the adapter
 * shows. Its size also sets the next page index, so callers clear it to start again at page 0.
 * View setup runs once, on the first onVisible, so the adapter exists only after that.
 */
package com.solralix.carersgarden.fragment.main.search

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.adapter.MainActivityPagerAdapter
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentSearchBinding
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.extension.resignFocus
import com.solralix.carersgarden.fragment.main.search.adapter.SearchRecyclerViewAdapter
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicSlim
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.kaopiz.kprogresshud.KProgressHUD
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import kotlin.jvm.internal.Ref

class SearchFragment : BaseFragment(), MainActivityPagerAdapter.MainActivityPagerFragment {

    lateinit var binding: FragmentSearchBinding
    lateinit var adapter: SearchRecyclerViewAdapter

    /**
     * The request most recently sent by one of the search methods. loadContentList and
     * apiSearchAll cancel it before starting a new one, and the loadContentList handler sets it
     * back to null when an answer arrives.
     */
    var call: Call<*>? = null
    private var didSetupView = false

    /**
     * Set from the last single-type search answer. It is true while more items remain than
     * dataList holds, and apiSearchAll forces it to false.
     */
    var enablePaging = false
    /**
     * Page size for every keyword search. The page index sent is dataList.size / pageSize.
     */
    private val pageSize = 8
    /**
     * Holds mixed row types: String section headers, model objects and SearchViewAllActionButton
     * rows. The same instance is passed to the adapter and is cleared in place rather than
     * replaced.
     */
    var dataList = mutableListOf<Any>()
    var searchType = SearchType.All
    /**
     * The query text, copied from etSearch when a search is submitted or loaded.
     */
    var search = ""

    enum class SearchType {
        All, Topic, Event, User, Hashtag
    }

    override fun showMenuBar(): Boolean {
        return true
    }


    /**
     * Registers with EventBus for UserUpdatedEvent. The unregister in onDestroyView balances it,
     * so each view lifetime registers once, and EventBus rejects a second registration of the same
     * subscriber.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        EventBus.getDefault().register(this)

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The three setup calls run only on the first visit, guarded by didSetupView, so listeners and
     * the adapter are not created twice. The screen name is logged on every visit.
     */
    override fun onVisible() {
        if (!didSetupView) {
            setupHashtags()
            setupView()
            setupSearch()
        }

        didSetupView = true
        AnalyticsUtils.logScreenName(ScreenName.Search)
    }

    /**
     * Logs the screen again whenever the fragment is shown after being hidden, as well as through
     * onVisible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            AnalyticsUtils.logScreenName(ScreenName.Search)
        }
    }

    //region - API calls

    fun loadContentList() {
        // Shared by the four single-type searches. It appends the page to dataList and does not
        // replace it, so earlier pages stay in place. If the response or its items are null, only
        // call is cleared.
        val handler: (PageableDataResponse<out Any>?) -> Unit = { response ->
            if (response?.items != null) {
                dataList.addAll(response.items)
                adapter.setData(dataList)
                binding.swipeRefreshLayout.isRefreshing = false
                // For example, 16 items held and totalCount 20 gives true. 16 held and totalCount
                // 16 gives false. A missing totalCount counts as 0, which turns paging off.
                enablePaging = dataList.size < (response.totalCount ?: 0)

                binding.tvNoResult.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
                binding.rlSearchResult.visibility = View.VISIBLE
            }
            call = null
        }

        // Stops any earlier request so that a late answer cannot append to the list after the type
        // or query has changed.
        call?.cancel()

        // Read before the branch because each API method sends the search field and not the text
        // box.
        search = binding.etSearch.text.toString()
        when (searchType) {

            SearchType.All -> {
                // The combined search always logs page 0. The branches below log the page about to
                // be requested, for example 24 items / 8 = page 3.
                AnalyticsUtils.logSearch("所有", 0, search)

                apiSearchAll()

            }
            SearchType.Topic -> {
                AnalyticsUtils.logSearch("話題", dataList.size / pageSize, search)

                apiSearchTopicList(true, handler)
            }
            SearchType.Event -> {
                AnalyticsUtils.logSearch("活動", dataList.size / pageSize, search)

                apiSearchEventList(true, handler)
            }
            SearchType.User -> {
                AnalyticsUtils.logSearch("用戶", dataList.size / pageSize, search)

                apiSearchUserList(true, handler)
            }
            SearchType.Hashtag -> {
                AnalyticsUtils.logSearch("標籤", dataList.size / pageSize, search)

                apiSearchHashtagList(true, handler)
            }
        }
    }

    /**
     * Sends the topic, event, user and hashtag searches in parallel. The result rows, including
     * the view-all rows, are built once every answer is in.
     */
    private fun apiSearchAll() {
        binding.tvNoResult.visibility = View.GONE
        call?.cancel()

        var topics: List<Any>? = null
        var events: List<Event>? = null
        var users: List<User>? = null
        var hashtags: List<Hashtag>? = null

        var topicCount: Int? = null
        var eventCount: Int? = null
        var userCount: Int? = null
        var hashtagCount: Int? = null

        // Renders only once all four searches have returned
        fun renderList() {
            if (topics != null && events != null && users != null && hashtags != null) {
                call = null
                if (topics!!.isNotEmpty()) {          //if有拎到data
                    dataList.add(getString(R.string.search_topic))      //先add 大題目
                    dataList.addAll(topics!!)
                    if (topicCount!! > 3) {                             //如果話題count > 3 才顯示「VIEW ALL」
                        dataList.add(SearchRecyclerViewAdapter.SearchViewAllActionButton("${getString(R.string.search_view_all)} (${topicCount})", {
                            searchType = SearchType.Topic
                            dataList.clear()
                            loadContentList()
                        }))
                    }
                }

                if (events!!.isNotEmpty()) {
                    dataList.add(getString(R.string.search_event))
                    dataList.addAll(events!!)
                    if (eventCount!! > 3) {
                        dataList.add(SearchRecyclerViewAdapter.SearchViewAllActionButton("${getString(R.string.search_view_all)} (${eventCount})", {
                            searchType = SearchType.Event
                            dataList.clear()
                            loadContentList()
                        }))
                    }
                }

                if (users!!.isNotEmpty()) {
                    dataList.add(getString(R.string.search_user))
                    dataList.addAll(users!!)
                    if (userCount!! > 3) {
                        dataList.add(SearchRecyclerViewAdapter.SearchViewAllActionButton("${getString(R.string.search_view_all)} (${userCount})", {
                            searchType = SearchType.User
                            dataList.clear()
                            loadContentList()
                        }))
                    }
                }

                if (hashtags!!.isNotEmpty()) {
                    dataList.add(getString(R.string.search_hashtag))
                    dataList.addAll(hashtags!!)
                    if (hashtagCount!! > 3) {
                        dataList.add(SearchRecyclerViewAdapter.SearchViewAllActionButton("${getString(R.string.search_view_all)} (${hashtagCount})", {
                            searchType = SearchType.Hashtag
                            dataList.clear()
                            loadContentList()
                        }))
                    }
                }

                adapter.setData(dataList)
                enablePaging = false
                binding.swipeRefreshLayout.isRefreshing = false
                binding.tvNoResult.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
                binding.rlSearchResult.visibility = View.VISIBLE
            }
        }

        val topicHandler: (PageableDataResponse<Topic>?) -> Unit = { response ->
            if (response?.items != null) {
                topics = response!!.items
                topicCount = response.totalCount ?: 0
            }
            renderList()
        }

        val eventHandler: (PageableDataResponse<Event>?) -> Unit = { response ->
            if (response?.items != null) {
                events = response.items
                eventCount = response.totalCount ?: 0
            }
            renderList()
        }

        val userHandler: (PageableDataResponse<User>?) -> Unit = { response ->
            if (response?.items != null) {
                users = response.items
                userCount = response.totalCount ?: 0
            }
            renderList()
        }

        val hashtagHandler: (PageableDataResponse<Hashtag>?) -> Unit = { response ->
            if (response?.items != null) {
                hashtags = response.items
                hashtagCount = response.totalCount ?: 0
            }
            renderList()
        }

        // The answers go to the fuller form of the same combined search (the four
        // SearchFragmentApiSearchAll handlers and apiSearchAllRenderList), whose "view all" rows
        // also select their tab.
        val topicList = Ref.ObjectRef<List<Any>>(); val topicListCount = Ref.ObjectRef<Int>()
        val eventList = Ref.ObjectRef<List<Event>>(); val eventListCount = Ref.ObjectRef<Int>()
        val userList = Ref.ObjectRef<List<User>>(); val userListCount = Ref.ObjectRef<Int>()
        val hashtagList = Ref.ObjectRef<List<Hashtag>>(); val hashtagListCount = Ref.ObjectRef<Int>()

        // Only the topic and event requests ask for the progress HUD. The user and hashtag calls
        // keep the default false. The eight Ref boxes are shared across the four callbacks so that
        // each one can see the others' results.
        apiSearchTopicList(true) { SearchFragmentApiSearchAllTopics(topicList, topicListCount, eventList, userList, hashtagList, this, eventListCount, userListCount, hashtagListCount)(it!!) }
        apiSearchEventList(true) { SearchFragmentApiSearchAllEvents(eventList, eventListCount, topicList, userList, hashtagList, this, topicListCount, userListCount, hashtagListCount)(it!!) }
        apiSearchUserList { SearchFragmentApiSearchAllUsers(userList, userListCount, topicList, eventList, hashtagList, this, topicListCount, eventListCount, hashtagListCount)(it!!) }
        apiSearchHashtagList { SearchFragmentApiSearchAllHashtags(hashtagList, hashtagListCount, topicList, eventList, userList, this, topicListCount, eventListCount, userListCount)(it!!) }
    }

    /**
     * Sends one page of topics for the current query, with the page index taken from how many
     * items dataList already holds. The caller's handler gets the typed response.
     */
    private fun apiSearchTopicList(showHud: Boolean = false, handler: ((PageableDataResponse<Topic>?) -> Unit)) {
        binding.tvNoResult.visibility = View.GONE
        // With dataList empty this asks for page 0. After 8 items it asks for page 1.
        val call = CarersGardenApiClient.services.getTopicList(
            search,
            dataList.size / pageSize,
            pageSize
        )
        // The callback passes back an untyped response, which is cast here to the topic page type
        // before it reaches the handler.
        call.enqueue(SearchFragmentApiSearchTopicListCallback { handler(it as PageableDataResponse<Topic>?) })

        // CarersGardenApiClient keeps one HUD for the whole app. A new one is created only when
        // none is showing and the caller asked for it, so two requests in a row never stack
        // spinners.
        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
        // Stored after enqueue so that the next loadContentList or apiSearchAll can cancel it.
        this.call = call
    }

    /**
     * Same flow as apiSearchTopicList, but for events and with named query parameters.
     */
    private fun apiSearchEventList(showHud: Boolean = false, handler: ((PageableDataResponse<Event>?) -> Unit)) {
        binding.tvNoResult.visibility = View.GONE
        val call = CarersGardenApiClient.services.searchEventList(
            search = search,
            page = dataList.size / pageSize,
            pageSize = pageSize
        )
        call.enqueue(SearchFragmentApiSearchEventListCallback { handler(it as PageableDataResponse<Event>?) })

        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
        this.call = call
    }

    /**
     * Same flow as apiSearchTopicList, but for users.
     */
    private fun apiSearchUserList(showHud: Boolean = false, handler: ((PageableDataResponse<User>?) -> Unit)) {
        binding.tvNoResult.visibility = View.GONE
        val call = CarersGardenApiClient.services.getUserList(
            search = search,
            page = dataList.size / pageSize,
            pageSize = pageSize
        )
        call.enqueue(SearchFragmentApiSearchUserListCallback { handler(it as PageableDataResponse<User>?) })

        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
        this.call = call
    }

    /**
     * Same flow as apiSearchTopicList, but for hashtags.
     */
    private fun apiSearchHashtagList(showHud: Boolean = false, handler: ((PageableDataResponse<Hashtag>?) -> Unit)) {
        binding.tvNoResult.visibility = View.GONE
        val call = CarersGardenApiClient.services.getHashtagList(
            search = search,
            page = dataList.size / pageSize,
            pageSize = pageSize
        )
        call.enqueue(SearchFragmentApiSearchHashtagListCallback { handler(it as PageableDataResponse<Hashtag>?) })

        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
        this.call = call
    }

    /**
     * Requests the trending hashtags. The fragment is handed to the callback so it can fill the
     * landing view when the answer comes back.
     */
    fun setupHashtags() {
        CarersGardenApiClient.services.getTrendingHashtagList().enqueue(SearchFragmentSetupHashtagsCallback(this))

        if (CarersGardenApiClient.hud == null) {
        }
    }

    fun setupView() {
        // Opens the friend search inside the current tab's container fragment rather than
        // replacing this fragment.
        binding.cvSearchFriends.setOnClickListener {
            FragmentUtils.addFragment(mainActivity.currentContainerFragment, SearchFriendsFragment.newInstance())
        }

        // The flags are captured by the local init functions below, so each lower landing list
        // runs its setupView only once even though the scroll listener fires many times.
        var initiatedCarersShareTopics = false
        var initiatedQuestionAnswerTopics = false
        var initiatedRecentlyViewTopics = false
        var initiatedPlaylistTopics = false
        var initiatedCourseTopics = false
        var initiatedRecommendedTopics = false

        // Every lower list follows this pattern: return early if already started, set the flag,
        // then hand the list a callback carrying the item limit and this fragment.
        fun initCarersShareTopics(limit: Int) {
            if (initiatedCarersShareTopics) return      //if 下去跳過
            initiatedCarersShareTopics = true
            binding.lvCarersShareTopics.setupView(callback = CarersShareTopicsCallback(limit, this))
        }

        fun initQuestionAnswerTopics(limit: Int) {
            if (initiatedQuestionAnswerTopics) return
            initiatedQuestionAnswerTopics = true
            binding.lvQuestionAnswerTopics.setupView(callback = QuestionAnswerTopicsCallback(limit, this))
        }

        fun initRecentlyViewTopics(limit: Int) {
            if (initiatedRecentlyViewTopics) return
            initiatedRecentlyViewTopics = true
            // The recently viewed section starts hidden and stays that way until something else
            // makes it visible.
            binding.llRecentlyViewedTopics.visibility = View.GONE
            binding.lvRecentlyViewedTopics.setupView(callback = RecentlyViewedTopicsCallback(limit, this))
        }

        fun initPlaylistTopics(limit: Int) {
            if (initiatedPlaylistTopics) return
            initiatedPlaylistTopics = true
            binding.lvPlaylistTopics.setupView(callback = PlaylistTopicsCallback(limit, this))
        }

        fun initCourseTopics(limit: Int) {
            if (initiatedCourseTopics) return
            initiatedCourseTopics = true
            binding.lvCourseTopics.setupView(callback = CourseTopicsCallback(limit, this))
        }

        fun initRecommendedTopics(limit: Int) {
            if (initiatedRecommendedTopics) return
            initiatedRecommendedTopics = true
            binding.lvRecommendedTopics.setupView(callback = RecommendedTopicsCallback(limit, this))
        }

        // The two top lists are on screen at once, so they load at once and without a flag.
        initLatestTopics(20)
        initTrendingPostTopics(20)
        // Lists further down are loaded lazily once they scroll into view
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
                // Every check runs on every scroll change. The flags keep repeat calls cheap.
                if (isVisible(binding.lvCarersShareTopics)) {
                    initCarersShareTopics(20)
                }

                if (isVisible(binding.lvQuestionAnswerTopics)) {
                    initQuestionAnswerTopics(20)
                }

                if (isVisible(binding.lvRecentlyViewedTopics)) {
                    initRecentlyViewTopics(20)
                }

                if (isVisible(binding.lvPlaylistTopics)) {
                    initPlaylistTopics(20)
                }

                if (isVisible(binding.lvCourseTopics)) {
                    initCourseTopics(20)
                }

                if (isVisible(binding.lvRecommendedTopics)) {
                    initRecommendedTopics(20)
                }
        }
    }

    /**
     * Handles taps from the landing lists. The source view picks which analytics event to log, and
     * then the matching detail screen opens.
     */
    fun contentOnClick(view: View, item: Any) {

        if (item is Topic) {
            if (view == binding.lvLatestTopics) {
                AnalyticsUtils.logSearchLandingLatestContentClick(topic = item)
            } else if (view == binding.lvTrendingPostTopics) {
                AnalyticsUtils.logSearchLandingTrendingTopicClick(topic = item)
            } else if (view == binding.lvCarersShareTopics) {
                // The hashtag label passed here is the fixed analytics tag for this list, not the
                // item's own hashtag.
                AnalyticsUtils.logSearchLandingHashtagContentClick(hashtag = "照顧者分享", topic = item)
            } else if (view == binding.lvQuestionAnswerTopics) {
                AnalyticsUtils.logSearchLandingHashtagContentClick(hashtag = "問答", topic = item)
            } else if (view == binding.lvRecentlyViewedTopics) {
                AnalyticsUtils.logSearchLandingRecentlyViewedTopicClick(topic = item)
            } else if (view == binding.lvPlaylistTopics) {
                AnalyticsUtils.logSearchLandingPlaylistTopicClick(topic = item)
            } else if (view == binding.lvCourseTopics) {
                AnalyticsUtils.logSearchLandingCourseTopicClick(topic = item)
            } else if (view == binding.lvRecommendedTopics) {
                AnalyticsUtils.logSearchLandingFeaturedContentClick(topic = item)
            }
            MainActivity.current?.navigateToTopicDetails(item)
        }

        // A slim topic is first resolved to a full Topic, and then this method runs again with it.
        // That second run takes the Topic branch, which logs the event and navigates.
        if (item is TopicSlim) {
            contentOnClickGetTopic(item) { topic ->
                contentOnClick(view, topic)
            }
        }

        // Events log only for the four lists named here. A tap from any other list still opens the
        // event details.
        if (item is Event) {
            if (view == binding.lvLatestTopics) {
                AnalyticsUtils.logSearchLandingLatestContentClick(event = item)
            } else if (view == binding.lvCarersShareTopics) {
                AnalyticsUtils.logSearchLandingHashtagContentClick(hashtag = "照顧者分享", event = item)
            } else if (view == binding.lvQuestionAnswerTopics) {
                AnalyticsUtils.logSearchLandingHashtagContentClick(hashtag = "問答", event = item)
            } else if (view == binding.lvRecommendedTopics) {
                AnalyticsUtils.logSearchLandingFeaturedContentClick(event = item)
            }
            MainActivity.current?.navigateToEventDetails(item)
        }
    }

    /**
     * Uses the cached Topic from TopicStore when there is one, which avoids a network round trip.
     * Otherwise it fetches the topic by id.
     */
    private fun contentOnClickGetTopic(item: Any, function: (Topic) -> Unit){
        val storedTopic = com.solralix.carersgarden.common.TopicStore.get((item as TopicSlim).id)
        if (storedTopic != null) {                  //have stored topic

            function.invoke(storedTopic)

        } else {
            // If the fetch gives null, the function is not called and the tap does nothing.
            MainActivity.current?.apiGetTopic(item.id) { topic ->
                topic?.let { function.invoke(it) }
            }
        }
    }

    private fun initLatestTopics(limit: Int) {
        binding.lvLatestTopics.setupView(callback = LatestTopicsCallback(limit, this))
    }

    private fun initTrendingPostTopics(limit: Int) {
        binding.lvTrendingPostTopics.setupView(callback = TrendingPostTopicsCallback(limit, this))
    }

    /**
     * Treats a view as visible when it is shown and its on-screen rectangle overlaps the full
     * screen bounds.
     */
    fun isVisible(view: View): Boolean {
        if (!view.isShown) {return false}
        val screen = Rect(0, 0, CommonUtils.screenWidth, CommonUtils.screenHeight)
        val location = Rect()
        view.getGlobalVisibleRect(location)
        // Rect.intersect shrinks location to the overlap and returns false when there is none. For
        // example, a view at y 2500–2800 on a screen 2000 tall returns false.
        return location.intersect(screen)
    }
    //endregion


    //region - Setup search

    fun setupSearch() {
        // Added before the other listeners. It receives the fragment so that it can act on it as
        // the text changes.
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // Only IME_ACTION_SEARCH is handled. It returns true to consume that action, and false
        // lets the system handle every other action.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    search = binding.etSearch.text.toString()
                    hideKeyboard()
                    binding.etSearch.resignFocus()

                    // A non-empty query clears the list and shows the refresh spinner before
                    // loading, so the request asks for page 0. An empty query just clears the list
                    // and hides the result panel without any request.
                    if (search.isNotEmpty()) {
                        binding.swipeRefreshLayout.isRefreshing = true
                        dataList.clear()
                        loadContentList()
                    } else {
                        dataList.clear()
                        binding.rlSearchResult.visibility = View.GONE
                        search = ""
                    }
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        // The clear button starts hidden. Tapping it empties the text box but sends no search.
        binding.rlClearInput.visibility = View.GONE
        binding.rlClearInput.setOnClickListener{
            binding.etSearch.setText("")
        }

        // The titles are listed in the same order as the SearchType constants: All, Topic, Event,
        // User, Hashtag.
        val title = listOf(
            getString(R.string.search_all),
            getString(R.string.search_topic),
            getString(R.string.search_event),
            getString(R.string.search_user),
            getString(R.string.search_hashtag)
        )
        binding.vTab.setupView(title, SearchTabCallback(title, this))
        // A refresh clears the list first so that the current searchType reloads from page 0.
        binding.swipeRefreshLayout.setOnRefreshListener {
            dataList.clear()
            loadContentList()
        }


        // Created last, after the listeners that can call loadContentList, and loadContentList
        // needs adapter to be initialised. The scroll listener also gets the fragment, so it can
        // read its paging state.
        adapter = SearchRecyclerViewAdapter(childFragmentManager, dataList, SearchItemClickCallback(this))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(SearchScrollListener(this))
    }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        // Events can arrive after onCreateView but before the first onVisible has created the
        // adapter, or after the fragment is detached. Both cases are skipped.
        if (context != null && ::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }
}
