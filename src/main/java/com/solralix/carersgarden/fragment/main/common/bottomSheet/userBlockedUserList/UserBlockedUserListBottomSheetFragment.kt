/*
 * Shows a list of blocked users in a bottom sheet, loading it from the API in pages of 100 and
 * appending each page to one list. setupView builds the RecyclerView and sends the first request.
 * A scroll listener asks for the next page when the end is near, and enablePaging gates this so
 * only one request runs at a time and paging stops at the server's total. While its view exists,
 * the sheet listens on EventBus and redraws rows when a user update arrives.
 */
package com.solralix.carersgarden.fragment.main.common.bottomSheet.userBlockedUserList

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.databinding.FragmentBottomSheetUserBlockedUserListBinding
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userBlockedUserList.adapter.BlockedUserRecyclerViewAdapter
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserBlockedUserListBottomSheetFragment :
    BottomSheetDialogFragment() {

    companion object {
        fun newInstance() =
            UserBlockedUserListBottomSheetFragment()
    }

    /**
     * Starts false, so scrolling cannot request anything before the first page arrives; set true
     * only while fewer items are held than the server's totalCount.
     */
    private var enablePaging = false
    private lateinit var binding: FragmentBottomSheetUserBlockedUserListBinding

    /**
     * Accumulates every loaded page in order; the adapter is handed this same list, and its size
     * determines which page to ask for next.
     */
    private val userList = mutableListOf<User>()
    private lateinit var adapter: BlockedUserRecyclerViewAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentBottomSheetUserBlockedUserListBinding.inflate(inflater, container, false)
        setupView()

        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    //region API
    private fun apiGetUserBlockedUser() {
        // The page index is items held divided by page size: with 100 users loaded this asks for
        // page 1 with size 100.
        CarersGardenApiClient.services.getUserBlockedUserList(userList.size / 100, 100)
            .enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    val res = response as PageableDataResponse<User>
                    userList.addAll(res.items)
                    adapter.setData(userList)
                    // Example: 100 of 250 loaded re-enables paging; at 250 of 250 it stays false.
                    enablePaging = userList.size < res.totalCount

                }
            })
        CarersGardenApiClient.hud
    }
//endregion

    //region Setup
    private fun setupView() {
        adapter = BlockedUserRecyclerViewAdapter(listOf())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as LinearLayoutManager?)?.also {
                    val totalItemCount = it.itemCount
                    val lastVisibleItem = it.findLastVisibleItemPosition()
                    // Fires five rows before the end: with 100 items, seeing position 95 satisfies
                    // 95 + 5 >= 100.
                    val endHasBeenReached = lastVisibleItem + 5 >= totalItemCount
                    if (enablePaging && totalItemCount > 0 && endHasBeenReached) {
                        //you have reached to the bottom of your recycler view
                        enablePaging = false
                        apiGetUserBlockedUser()
                    }
                }
            }
        })
        apiGetUserBlockedUser()

        binding.tvOkay.setOnClickListener {
            this.dismiss()
        }

        // After 100 ms the fragment view's parent is used as the sheet container; if it has no
        // parent View yet, nothing is configured.
        Handler().postDelayed({
            val view = this.view?.parent as? View ?: return@postDelayed
            val bottomSheetBehavior = BottomSheetBehavior.from(view)
            bottomSheetBehavior.peekHeight = 600.px
            bottomSheetBehavior.isDraggable = false
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any state change is answered by requesting the expanded state again.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED;
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            });
        }, 100)

    }
//endregion

    //region Event Bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        context ?: return
        // Rows read users from UserStore at bind time, so a full redraw picks up changed blocked
        // states without refetching.
        adapter.notifyDataSetChanged()
    }
//endregion

}
