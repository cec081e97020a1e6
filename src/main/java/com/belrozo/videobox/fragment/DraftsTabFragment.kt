/*
 * Hosts a two-page pager for the drafts list and the scheduled-messages list under one title bar,
 * and opens a chosen draft in its chat or thread. The starting page comes from the arguments
 * written by show, and two listeners keep tab selection and pager swipes in step. EventBus carries
 * events both ways: the fragment posts delete-select and cancel requests and listens for replies
 * and draft-open requests. It acts on events only while resumed, and it is subscribed only between
 * onStart and onStop. On tablets it is added to a right-hand container and closed through a route
 * action; on phones it runs inside SimpleActivity and finishes itself.
 */
package com.belrozo.videobox.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.add
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belrozo.videobox.MMChatActivity
import com.belrozo.videobox.MMCommentActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.eventbus.ZMDraftEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ActivityStartHelper
import us.zoom.proguard.BaseChatFragment
import us.zoom.proguard.DraftOpenEvent
import us.zoom.proguard.ExceptionReporter
import us.zoom.proguard.FragmentRouteHelper
import us.zoom.proguard.PTAppHelper
import us.zoom.proguard.ScheduledMessageHelper
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ThreadCommentsFragment
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout
import us.zoom.uicommon.widget.view.ZMImageButton
import us.zoom.uicommon.widget.view.ZMViewPager
import us.zoom.videomeetings.R

class DraftsTabFragment : BaseChatFragment() {
    /**
     * Set in onResume and cleared in onPause; both event handlers drop events while it is false,
     * so a started but paused fragment that is still on the bus does not react.
     */
    private var isResumed = false
    /**
     * Index of the tab selected once views are built: 0 for drafts and 1 for scheduled, as written
     * by show; missing arguments fall back to 0.
     */
    private var position = 0
    /**
     * These view references stay null until onViewCreated, and every use is a safe call, so a
     * handler that fires earlier does nothing.
     */
    private var titleBar: ZMIOSStyleTitlebarLayout? = null
    private var titleText: ZMDynTextSizeTextView? = null
    private var backButton: ImageButton? = null
    private var closeButton: Button? = null
    private var deleteButton: ZMImageButton? = null
    private var cancelButton: Button? = null
    private var backButtonLayout: FrameLayout? = null
    private var viewPager: ZMViewPager? = null
    private var tabLayout: TabLayout? = null
    private var cancelButtonLayout: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt(ARG_POSITION) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mm_draftstab_viewpager_fragment, container, false)
    }

    /**
     * All lookups must finish before initViews, which reads every one of these fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = view.findViewById<ZMIOSStyleTitlebarLayout>(R.id.panelTitleBar)
        titleText = view.findViewById<ZMDynTextSizeTextView>(R.id.txtTitle)
        backButton = view.findViewById<ImageButton>(R.id.btnBack)
        closeButton = view.findViewById<Button>(R.id.btnClose)
        deleteButton = view.findViewById<ZMImageButton>(R.id.delete_button)
        cancelButton = view.findViewById<Button>(R.id.cancel_button)
        backButtonLayout = view.findViewById<FrameLayout>(R.id.back_button_layout)
        viewPager = view.findViewById<ZMViewPager>(R.id.tab_viewpager)
        tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        cancelButtonLayout = view.findViewById<FrameLayout>(R.id.cancel_button_layout)

        initViews()
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, so this call must stay paired
        // with the unregister in onStop.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread; a null event or one that arrives while paused is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DraftOpenEvent?) {
        if (isResumed) {
            event?.apply {
                openSession(sessionId, threadId, draftId)
            }
        }
    }

    /**
     * Only the two TO_PARENT types change the bar. The DELETE_SELECT and CANCEL_DELETE_SELECT
     * events this fragment posts itself also arrive here, because it is subscribed to the same
     * type, and they match neither branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ZMDraftEvent) {
        if (!isResumed) {
            return
        }

        // Selection mode hides the delete button and the back area and shows cancel; the next
        // branch reverses this, in the same way as the cancel button's click handler.
        if (ZMDraftEvent.EventType.DELETE_SELECT_TO_PARENT == event.eventType) {
            deleteButton?.visibility = View.GONE
            backButtonLayout?.visibility = View.GONE
            cancelButtonLayout?.visibility = View.VISIBLE
        } else if (ZMDraftEvent.EventType.CANCEL_DELETE_SELECT_TO_PARENT == event.eventType) {
            deleteButton?.visibility = View.VISIBLE
            backButtonLayout?.visibility = View.VISIBLE
            cancelButtonLayout?.visibility = View.GONE
        }
    }

    /**
     * Finds out whether the session is a group, then routes on device type and on whether a thread
     * id is present. Tablets add IMThreadsFragment or ThreadCommentsFragment to
     * rightFragmentContainer, and phones start MMChatActivity or MMCommentActivity. The draft id
     * travels as arg_scheduled_draft_id on every path. The method returns without effect if the
     * session id is null, the messenger is missing or the session lookup gives null.
     */
    private fun openSession(sessionId: String?, threadId: String?, draftId: String?) {
        if (sessionId == null) return
        val zoomMessenger = PTAppHelper.getInstance().zoomMessenger ?: return
        val sessionById = zoomMessenger.getSessionById(sessionId)
        // isGroup sets both the isGroup flag and the key for the id; for example, a group session
        // "s1" is stored as groupId=s1, and a non-group one as buddyId=s1.
        val isGroup = sessionById?.isGroup ?: return

        if (ZmDeviceUtils.isTabletNew(requireContext())) {
            val args = Bundle()
            args.putString("arg_scheduled_draft_id", draftId)
            args.putBoolean("isGroup", isGroup)
            args.putString(if (isGroup) "groupId" else "buddyId", sessionId)
            args.putString("route_action", "fragment_route_open")
            args.putBoolean(
                "fragment_route_args_returnable",
                true
            )

            // An empty or null thread id means a draft for the chat itself; any other value means
            // a draft reply in that thread.
            if (StringUtils.isEmptyOrNull(threadId)) {
                args.putString(
                    "route_classname",
                    IMThreadsFragment::class.java.name
                )
                // Nothing is added if getFragmentManagerByType(1) returns null.
                getFragmentManagerByType(1)?.apply {
                    // The back-stack entry lets back pop the added page. setCustomAnimations takes
                    // enter, exit, popEnter and popExit in that order, so the page slides in from
                    // the right and slides back out on pop.
                    beginTransaction().apply {
                        this.setReorderingAllowed(true)
                        this.addToBackStack(null)
                        this.setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out, R.anim.zm_fade_in, R.anim.zm_slide_out_right)
                        this.add<IMThreadsFragment>(
                            R.id.rightFragmentContainer,
                            args = args
                        )
                    }.commit()
                }

            } else {
                args.putString("threadId", threadId)
                args.putLong("threadSvr", 0L)
                args.putString(
                    "route_classname",
                    ThreadCommentsFragment::class.java.name
                )
                getFragmentManagerByType(1)?.apply {
                    beginTransaction().apply {
                        this.setReorderingAllowed(true)
                        this.addToBackStack(null)
                        this.setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out, R.anim.zm_fade_in, R.anim.zm_slide_out_right)
                        this.add<ThreadCommentsFragment>(
                            R.id.rightFragmentContainer,
                            args = args
                        )
                    }.commit()
                }
            }
        } else {
            if (StringUtils.isEmptyOrNull(threadId)) {
                val intent = Intent(
                    activity,
                    MMChatActivity::class.java
                )
                // SINGLE_TOP reuses an instance of the activity already on top instead of stacking
                // a copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("isGroup", isGroup)
                intent.putExtra(if (isGroup) "groupId" else "buddyId", sessionId)
                intent.putExtra("pushNotification", false)
                intent.putExtra("jump_to_chat_thread", false)
                intent.putExtra("arg_scheduled_draft_id", draftId)
                ActivityStartHelper.startActivity(activity, intent)
                // Called right after the start, so the slide animation applies to this launch.
                activity?.overridePendingTransition(
                    R.anim.zm_slide_in_right,
                    R.anim.zm_slide_out_left
                )
            } else {
                val intent = Intent(
                    activity,
                    MMCommentActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("isGroup", true)
                intent.putExtra("groupId", sessionId)
                intent.putExtra("threadId", threadId)
                intent.putExtra("threadSvr", 0)
                intent.putExtra("arg_scheduled_draft_id", draftId)
                ActivityStartHelper.startActivity(activity, intent)
                activity?.overridePendingTransition(
                    R.anim.zm_slide_in_right,
                    R.anim.zm_slide_out_left
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Applies tablet styling, wires the buttons, installs the pager adapter and links tabs to
     * pages. Then it selects the starting tab and, last, collapses to a single page when scheduled
     * messages are off.
     */
    private fun initViews() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            // Only landscape tablets swap the back button for close here; other cases keep the
            // layout's defaults until onConfigurationChanged runs.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                backButton?.visibility = View.GONE
                closeButton?.visibility = View.VISIBLE
            }
            titleBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.zm_white))
            titleText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.zm_v2_txt_primary
                )
            )
            backButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.zm_ic_back_tablet
                )
            )
            cancelButton?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.zm_draft_cancel_button_tablet_text)
            )
            deleteButton?.setImageResource(R.drawable.zm_ic_btn_more_tablet)
            // Normal and selected tab text share one color, so only the indicator marks the
            // selected tab.
            tabLayout?.setTabTextColors(
                ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary),
                ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary)
            )
            tabLayout?.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.zm_v2_txt_primary
                )
            )
        }
        backButton?.setOnClickListener { dismiss() }

        closeButton?.setOnClickListener { dismiss() }

        // The bar does not change on this click; it switches only when a DELETE_SELECT_TO_PARENT
        // event comes back.
        deleteButton?.setOnClickListener { EventBus.getDefault().post(ZMDraftEvent(ZMDraftEvent.EventType.DELETE_SELECT)) }

        // Cancel restores the bar at once, without waiting for a reply event, then posts
        // CANCEL_DELETE_SELECT.
        cancelButton?.setOnClickListener {
            deleteButton?.visibility = View.VISIBLE
            backButtonLayout?.visibility = View.VISIBLE
            cancelButtonLayout?.visibility = View.GONE
            EventBus.getDefault().post(ZMDraftEvent(ZMDraftEvent.EventType.CANCEL_DELETE_SELECT))
        }

        // If getFragmentManagerByType(2) returns null, the pager is left with no adapter.
        getFragmentManagerByType(2)?.apply {
            viewPager?.adapter = DraftsPagerAdapter(this)
        }
        // Tab selection drives the pager. Leaving tab 0 posts CANCEL_DELETE_SELECT and resets the
        // bar, so selection mode never carries over to the scheduled page, where delete is hidden.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return

                viewPager?.currentItem = tab.position
                if (tab.position == 0) {
                    deleteButton?.visibility = View.VISIBLE
                } else {
                    EventBus.getDefault().post(ZMDraftEvent(ZMDraftEvent.EventType.CANCEL_DELETE_SELECT))
                    deleteButton?.visibility = View.GONE
                    backButtonLayout?.visibility = View.VISIBLE
                    cancelButtonLayout?.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe selects the matching tab, which calls onTabSelected and sets currentItem
            // again. That item is already current, so the loop stops there.
            override fun onPageSelected(position: Int) {
                tabLayout?.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // For example, show(..., isForScheduled = true) stores 1, so tab 1 is selected,
        // onTabSelected moves the pager to page 1 and the delete button is hidden.
        tabLayout?.getTabAt(position)?.select()

        // Without scheduled messages only the drafts page is shown: plain title, no tabs, no swiping
        if (!ScheduledMessageHelper.isEnabled(PTAppHelper.getInstance())) {
            titleText?.visibility = View.VISIBLE
            tabLayout?.visibility = View.GONE
            viewPager?.setDisableScroll(true)
        }
    }

    /**
     * Unlike initViews, this also restores the back button in portrait and on phones.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (context == null) return
        if (ZmDeviceUtils.isTabletNew(context) &&
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            backButton?.visibility = View.GONE
            closeButton?.visibility = View.VISIBLE
        } else {
            backButton?.visibility = View.VISIBLE
            closeButton?.visibility = View.GONE
        }
    }

    /**
     * Both the back and close buttons end here.
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            // On tablets the fragment is closed through the chats route
            getFragmentManagerByType(1)?.apply {
                // Sends fragment_route_close under the route_action key through the
                // tablet_chats_fragment_route route.
                FragmentRouteHelper.sendRouteAction(
                    "route_action",
                    "fragment_route_close",
                    this,
                    "tablet_chats_fragment_route"
                )
            }
        } else {
            finishFragment(0)
        }
    }

    /**
     * Both pages are built once, in init, and kept in the list, so getItem returns the same
     * instance for a position: 0 is MMDraftsFragment and 1 is MMDraftsScheduleFragment. getCount
     * is always 2.
     */
    private class DraftsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        private val fragments = mutableListOf<BaseChatFragment>()

        init {
            fragments.add(MMDraftsFragment())
            fragments.add(MMDraftsScheduleFragment())

        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    companion object {
        /**
         * isForScheduled picks start tab 1 instead of 0. On tablets the fragment is added to
         * rightFragmentContainer on the given manager, and a null manager adds nothing. On phones
         * the activity must be a ZMActivity; otherwise an exception is reported and nothing is
         * shown.
         */
        fun show(
            activity: FragmentActivity?,
            manager: FragmentManager?,
            isForScheduled: Boolean
        ) {
            val args = bundleOf(ARG_POSITION to (if (isForScheduled) 1 else 0))

            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                manager?.apply {
                    beginTransaction().apply {
                        this.setReorderingAllowed(true)
                        this.addToBackStack(null)
                        this.setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out, R.anim.zm_fade_in, R.anim.zm_slide_out_right)
                        this.add<DraftsTabFragment>(
                            R.id.rightFragmentContainer,
                            args = args
                        )
                    }.commit()
                }
            } else {
                if (activity !is ZMActivity) {
                    ExceptionReporter.report(
                        ClassCastException(
                            "BaseReactionContextMenuDialog-> onActivityCreated: $activity"
                        )
                    )
                    return
                }
                SimpleActivity.show(
                    activity, DraftsTabFragment::class.java.name, args, 0, false, true
                )
            }
        }
    }
}

/**
 * The argument key shared by show, which writes it, and onCreate, which reads it.
 */
private const val ARG_POSITION = "POSITION"
