/*
 * Extends the Sendbird UIKit channel settings screen so the leave-channel row can be hidden and
 * the Members menu item opens the app's ChatMemberListActivity. The hide flag is set by
 * newInstance, written in onSaveInstanceState and read back in onCreateView, so it survives
 * recreation. Whatever listener is passed in, the fragment registers itself for menu clicks.
 */
package com.solralix.carersgarden.fragment.main.chat

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.chat.ChatMemberListActivity
import com.sendbird.android.GroupChannel
import com.sendbird.uikit.activities.MemberListActivity
import com.sendbird.uikit.fragments.ChannelSettingsFragment
import com.sendbird.uikit.interfaces.OnMenuItemClickListener
import com.sendbird.uikit.widgets.ChannelSettingsView.ChannelSettingMenu

class ChatChannelSettingsFragment : ChannelSettingsFragment(),
    OnMenuItemClickListener<ChannelSettingMenu, GroupChannel> {
    companion object {
        fun newInstance(hideLeaveChannelOption: Boolean): ChatChannelSettingsFragment {
            val instance = ChatChannelSettingsFragment()
            instance.hideLeaveChannelOption = hideLeaveChannelOption
            return instance
        }

        private const val KEY_HIDE_LEAVE_CHANNEL_OPTION = "hideLeaveChannelOption"
    }

    var hideLeaveChannelOption = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // On recreation the saved flag replaces the default false that the new instance starts
        // with.
        if (savedInstanceState != null) {
            hideLeaveChannelOption =
                savedInstanceState.getBoolean(KEY_HIDE_LEAVE_CHANNEL_OPTION, hideLeaveChannelOption)
        }
        if (hideLeaveChannelOption) {
            // During onCreateView the fragment's view is not yet set, so this call finds nothing
            // and schedules the retry in hideLeaveItem.
            hideLeaveItem()
        }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_HIDE_LEAVE_CHANNEL_OPTION, hideLeaveChannelOption)
    }

    // Retries until the leave item has been laid out, then hides it
    private fun hideLeaveItem() {
        // Checks again every 10 ms until the fragment's view contains leaveItem, then hides that
        // row.
        this.view?.findViewById<View>(R.id.leaveItem)?.let {
            it.visibility = View.GONE
        } ?: Handler().postDelayed({
            hideLeaveItem()
        }, 10)
    }

    override fun setOnMenuItemClickListener(listener: OnMenuItemClickListener<ChannelSettingMenu, GroupChannel>?) {
        // The passed listener is ignored, and this fragment is always registered, so every menu
        // click reaches onMenuItemClicked.
        super.setOnMenuItemClickListener(this)
    }

    override fun onMenuItemClicked(
        view: View,
        menu: ChannelSettingMenu?,
        data: GroupChannel
    ): Boolean {
        // When the fragment is detached, the click is consumed and no screen is started.
        if (activity == null) {
            return true
        }
        when (menu) {
            ChannelSettingMenu.MEMBERS -> {
                // Opens the member list in ChatMemberListActivity, passing the channel URL.
                startActivity(
                    MemberListActivity.newIntentFromCustomActivity(
                        requireActivity(),
                        ChatMemberListActivity::class.java,
                        data.url
                    )
                )
                return true
            }

            else -> {
                // Any other item is reported as not handled by this listener.
                return false
            }
        }
    }
}
