/*
 * Shows a channel's member list with a header that keeps its left button and omits the right one,
 * leaving everything else to the MemberListFragment builder defaults.
 */
package com.solralix.carersgarden.activity.chat

import com.sendbird.uikit.activities.MemberListActivity
import com.sendbird.uikit.fragments.MemberListFragment

class ChatMemberListActivity : MemberListActivity() {
    override fun createMemberListFragment(channelUrl: String): MemberListFragment {
        return MemberListFragment.Builder(channelUrl)
                .setUseHeader(true)
                .setUseHeaderLeftButton(true)
                .setUseHeaderRightButton(false)
                .build()
    }
}
