/*
 * Shows a paged, searchable list of users and opens a user's profile when one is tapped.
 * onCreateView sets up the search box, pull-to-refresh, list and scroll listener through
 * setupSearch, loads the first page, and registers for user-update events until onDestroyView.
 * Every load goes through apiSearchUserList, which asks for the page after the users already in
 * userList, so each action that starts a new query clears userList first. requestGeneration lets
 * only the newest request's reply change the list, and enablePaging gates loading more on scroll.
 */
package com.solralix.carersgarden.fragment.main.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentSearchFriendsBinding
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.extension.resignFocus
import com.solralix.carersgarden.fragment.main.common.userProfile.UserProfileFragment
import com.solralix.carersgarden.fragment.main.search.adapter.SearchFriendsRecyclerViewAdapter
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.FragmentUtils
import com.kaopiz.kprogresshud.KProgressHUD
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchFriendsFragment : BaseFragment() {
    companion object {
        fun newInstance(): SearchFriendsFragment {
            return SearchFriendsFragment()
        }
    }

    private lateinit var binding: FragmentSearchFriendsBinding
    /**
     * Shared with the adapter and grown one page at a time; its size decides which page is
     * requested next.
     */
    private val userList: MutableList<User> = mutableListOf()
    private val pageSize: Int = 20
    private lateinit var adapter: SearchFriendsRecyclerViewAdapter
    private var enablePaging = false
    /**
     * The query sent with every request; it changes only when a search is submitted or cleared,
     * not while the user types.
     */
    private var search = ""
    /**
     * Incremented for each request; a reply whose captured value no longer matches is dropped, so
     * a slow reply to an older query cannot append to a freshly cleared list.
     */
    private var requestGeneration = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchFriendsBinding.inflate(inflater, container, false)
        setupSearch()
        apiSearchUserList(true)
        EventBus.getDefault().register(this)

        return binding.root
    }

    fun apiSearchUserList(showHud: Boolean=false) {
        binding.tvNoResult.visibility = View.GONE
        // The page index is userList.size / pageSize: with 40 users loaded and pageSize 20 it
        // requests page 2, while a cleared list requests page 0.
        val generation = ++requestGeneration
        CarersGardenApiClient.services.getUserList(
            search,
            true,
            userList.size / pageSize,
            pageSize
        ).enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any) {
                if (generation != requestGeneration) return
                val pageableDataResponse = response as PageableDataResponse<User>

                userList.addAll(pageableDataResponse.items)
                adapter.setData(userList)
                // Stays on while more users remain: with 20 loaded of a totalCount of 45 it is
                // true, and once all 45 have arrived it is false.
                enablePaging = userList.size < pageableDataResponse.totalCount

                binding.swipeRefreshLayout.isRefreshing = false

                binding.tvNoResult.visibility = if (userList.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        // The progress HUD is held by the API client and created only when none exists, so
        // overlapping loads don't stack spinners; scroll-triggered loads pass false and show none.
        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity).setStyle(
                KProgressHUD.Style.SPIN_INDETERMINATE
            ).setAnimationSpeed(1).show()
        }
    }

    fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.rlClearInput.visibility =
                    if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                // The query is read only when the search key is pressed, so typing alone never
                // changes what is requested.
                search = binding.etSearch.text.toString()
                binding.etSearch.resignFocus()
                binding.swipeRefreshLayout.isRefreshing = true
                // Clearing before the call makes the request start at page 0 and replace the
                // results instead of appending to them.
                userList.clear()
                apiSearchUserList(true)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.rlClearInput.visibility = View.GONE
        binding.rlClearInput.setOnClickListener { view ->
            binding.etSearch.setText("")
            // Emptying the text also runs afterTextChanged, which hides this button; the query
            // becomes empty and the list reloads from page 0.
            search = binding.etSearch.text.toString()
            userList.clear()
            apiSearchUserList(true)
        }
        binding.swipeRefreshLayout.setOnRefreshListener{
            userList.clear()
            apiSearchUserList(true)
        }

        val callback = object: SearchFriendsRecyclerViewAdapter.Callback{
            override fun itemOnClick(item: User) {
                FragmentUtils.addFragment(
                    mainActivity.getCurrentContainerFragment(),
                    UserProfileFragment.newInstance(item))
            }

        }
        adapter = SearchFriendsRecyclerViewAdapter(childFragmentManager, userList, callback)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Loads more when the last visible row is within five of the end: with 20
                    // items, a last visible index of 15 qualifies since 15 + 5 >= 20.
                    val isLastItemsShown = lastVisibleItem + 5 >= totalItemCount
                    if (enablePaging && totalItemCount > 0 && isLastItemsShown) {
                        // Turned off before the call so further scroll events don't send duplicate
                        // page requests; the reply sets it again from the total count.
                        enablePaging = false
                        apiSearchUserList()
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView so events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userUpdatedEvent: UserUpdatedEvent) {
        // Events that arrive while detached from a context are ignored.
        if (context != null) {
            adapter.notifyDataSetChanged()
        }
    }
}
