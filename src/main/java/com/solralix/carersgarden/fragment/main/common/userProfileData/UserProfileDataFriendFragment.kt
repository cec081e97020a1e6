/*
 * Shows a friend list on one page of a user profile pager, loading it from the API in pages of 100
 * and appending each page to one shared list. The pager's onVisible call builds the view on the
 * first visit only, and setupView then starts the first load with a progress HUD. Later loads come
 * from pull-to-refresh, which clears the list first, or from scrolling near the end while
 * enablePaging is true. Each successful load writes the total count into AppData.user and posts
 * UserUpdatedEvent. This fragment receives that event too, between onCreateView and onDestroyView,
 * and redraws its rows. After a non-empty load, a one-time hint may point at the chat button of an
 * early row.
 */
package com.solralix.carersgarden.fragment.main.common.userProfileData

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
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentRecyclerViewBinding
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userMenu.UserMenuBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.adapter.UserProfilePagerAdapter
import com.solralix.carersgarden.fragment.main.common.userProfileData.adapter.UserRecyclerViewAdapter
import com.solralix.carersgarden.fragment.main.search.SearchFriendsFragment
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.view.AppTextView
import com.kaopiz.kprogresshud.KProgressHUD
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnViewInflateListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserProfileDataFriendFragment : BaseFragment(), UserProfilePagerAdapter.ContentFragment {

    private lateinit var binding: FragmentRecyclerViewBinding
    private var user: User? = null
    /**
     * Keeps setupView to the first onVisible, so later visits to this page keep the loaded list
     * and do not add a second scroll listener.
     */
    private var didSetupView = false
    /**
     * Holds every page loaded so far, and its size also sets the next page index. Refresh clears
     * it and each response appends to it.
     */
    private val userList = mutableListOf<User>()
    /**
     * True only while the server reports more friends than have been loaded. The scroll listener
     * clears it before it asks for the next page.
     */
    private var enablePaging = false
    /**
     * Created in setupView, which is why onMessageEvent checks isInitialized before it uses the
     * adapter.
     */
    private lateinit var adapter: UserRecyclerViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        // Registered with the view and unregistered in onDestroyView, so events reach this
        // fragment only while its binding exists.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onVisible(user: User) {
        this.user = user
        if (!didSetupView) {
            setupView()
        }
        didSetupView = true
    }

    /**
     * Works out the page from how many items are already loaded. For example, 200 loaded items
     * give page 2. This holds only while every earlier page came back full with 100 items.
     */
    private fun apiGetUserFriend(showHud: Boolean) {
        // Hidden while loading, so the search prompt comes back only when a response leaves the
        // list empty.
        binding.llSearchFriends.visibility = View.GONE
        CarersGardenApiClient.services.getUserFriendList(page = userList.size / 100, pageSize = 100).enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any?) {
                response as PageableDataResponse<User>

                userList.addAll(response.items)
                // Passes the whole list so far to the adapter, not just the new page.
                adapter.setData(userList)
                // For example, with totalCount 250 this stays true after 100 and 200 items and
                // turns false at 250.
                enablePaging = userList.size < response.totalCount
                binding.swipeRefreshLayout.isRefreshing = false
                if (userList.size > 0) {
                    // The delay lets the RecyclerView lay out the new rows first. The showcase
                    // looks up a row view with findViewByPosition and skips the hint when that
                    // view does not exist yet.
                    Handler().postDelayed({
                        showShowCaseChatWithFriends()
                    }, 200)
                } else {
                    // Show search friends button
                    binding.llSearchFriends.visibility = View.VISIBLE
                }

                // Keeps the cached friend count in step with the server. The event that follows
                // also reaches this fragment's own onMessageEvent, and the !! throws if
                // AppData.user is null.
                AppData.user?.friendCount = response.totalCount
                EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))
            }
        })
        // Only the first load from setupView passes true. Refresh and paging rely on the swipe
        // spinner instead, and no new HUD is made while one is already held.
        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    fun setupView() {
        // Swipe refresh view
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Clearing the list resets the page index to 0, so the reload starts from the first
            // page. notifyDataSetChanged makes the view drop its old rows right away.
            userList.clear()
            adapter.notifyDataSetChanged()
            apiGetUserFriend(false)
        }

        // Friends list
        adapter = UserRecyclerViewAdapter(
            userList = listOf(),
            showChat = true,
            callback = object : UserRecyclerViewAdapter.Callback {
                override fun userOnClick(user: User) {
                    MainActivity.current!!.navigateToUserProfile(user)
                }

                override fun moreOnClick(user: User) {
                    val bottomSheetFragment = UserMenuBottomSheetFragment.newInstance(user)
                    bottomSheetFragment.show(childFragmentManager, "UserMenuBottomSheetFragment")
                }
            }
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Setup paging recycler view
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val visibleItemCount = layoutManager.itemCount
                    val lastItem = layoutManager.findLastVisibleItemPosition()
                    // itemCount is the total number of rows in the adapter, not only the visible
                    // ones. With 100 rows, the next page is requested once the last visible
                    // position reaches 95, because 95 + 5 >= 100.
                    if (this@UserProfileDataFriendFragment.enablePaging && visibleItemCount > 0 && lastItem + 5 >= visibleItemCount) {
                        // Clearing the flag first stops further scroll events from sending
                        // duplicate requests. onAPISuccess sets it again only if more friends
                        // remain.
                        this@UserProfileDataFriendFragment.enablePaging = false
                        apiGetUserFriend(false)
                    }
                }
            }
        })

        // Starts hidden, and only an empty response shows it.
        binding.llSearchFriends.visibility = View.GONE
        binding.tvSearchFriends.setOnClickListener {
            FragmentUtils.addFragment(mainActivity.currentContainerFragment, SearchFriendsFragment.newInstance())
        }

        apiGetUserFriend(true)
    }

    // Show chat with friends Showcase
    internal fun showShowCaseChatWithFriends() {
        // Points the hint at the first friend who is not blocked. It is shown only when that row
        // is among the first three, so it sits near the top of the list.
        val firstNotBlockedFriendIndex = userList.indexOfFirst { !it.blocked }
        if (firstNotBlockedFriendIndex != -1) {
            if (firstNotBlockedFriendIndex <= 2) {
                val showCaseQueue = FancyShowCaseQueue()

                // Item with friend
                val itemView = binding.recyclerView.layoutManager?.findViewByPosition(firstNotBlockedFriendIndex)
                // The flag is stored in AppData and set before the hint is built, so the hint
                // appears at most once. If the row has no view yet, nothing is added and the queue
                // shows nothing.
                if (!AppData.showCaseProfileChatWithFriends && itemView != null) {
                    AppData.showCaseProfileChatWithFriends = true

                    // Animation
                    val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
                    val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)

                    val location = IntArray(2)
                    val chatView = itemView.findViewById<View>(com.solralix.carerschat.R.id.llChat)
                    // Uses window coordinates. The focus centre subtracts the status bar height.
                    // For example, a 80×40 chat view at (600, 400) with a 60 px status bar gives a
                    // centre of (640, 360) and a rectangle 16 dp larger on each axis.
                    chatView.getLocationInWindow(location)
                    val x = location[0]
                    val y = location[1]

                    val showCase = FancyShowCaseView.Builder(requireActivity())
                        .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
                        .focusRectAtPosition(x + (chatView.width / 2), (y + chatView.height / 2) - CommonUtils.statusBarHeight, chatView.width + 16.px, chatView.height + 16.px)
                        .focusShape(FocusShape.ROUNDED_RECTANGLE)
                        .roundRectRadius(8.px)
                        .customView(R.layout.view_show_case_hint_without_graphic, object : OnViewInflateListener {
                            override fun onViewInflated(view: View) {
                                val llRoot = view.findViewById<LinearLayout>(com.solralix.carerschat.R.id.llRoot)
                                view.findViewById<AppTextView>(R.id.tvHint).text = getString(R.string.show_case_profile_chat_with_friends)
                                val layoutParams = llRoot.layoutParams as RelativeLayout.LayoutParams
                                // Places the hint text 40 dp below the top of the chat view, with
                                // 32 dp side margins.
                                layoutParams.setMargins(32.px, y + 40.px, 32.px, 0)
                                llRoot.layoutParams = layoutParams
                            }
                        })
                        .enterAnimation(fadeIn)
                        .exitAnimation(fadeOut)
                        .disableFocusAnimation()
                        .build()
                    // Removes the showcase view once its exit fade has finished.
                    fadeOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation) {
                            showCase.removeView()
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }

                        override fun onAnimationStart(animation: Animation) {
                        }
                    })
                    showCaseQueue.add(showCase)
                }
                showCaseQueue.show()
            }
        }
    }

    /**
     * Subscribe event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        // Events can arrive before setupView has made the adapter, or while the fragment has no
        // context, so both are checked before redrawing.
        if (context != null && ::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

}
