/*
 * Builds the channel settings screen around ChatChannelSettingsFragment, with the header right
 * button turned off, and hands that fragment the hideLeaveChannelOption flag ChatChannelActivity
 * put in the launching intent.
 */
package com.solralix.carersgarden.activity.chat

import com.solralix.carersgarden.fragment.main.chat.ChatChannelSettingsFragment
import com.sendbird.uikit.activities.ChannelSettingsActivity
import com.sendbird.uikit.fragments.ChannelSettingsFragment

class ChatChannelSettingsActivity : ChannelSettingsActivity() {
    override fun createChannelSettingsFragment(channelUrl: String): ChannelSettingsFragment {

        val extras = intent.extras

        // The activity must be started with extras, or the !! throws. Extras that lack the key
        // give false.
        val hideLeaveChannelOption : Boolean = extras!!.getBoolean("hideLeaveChannelOption")
        return ChannelSettingsFragment.Builder(channelUrl)
            .setUseHeader(true)
            .setUseHeaderRightButton(false)
            .setCustomChannelSettingsFragment(ChatChannelSettingsFragment.newInstance(hideLeaveChannelOption) as ChannelSettingsFragment)
            .build()
    }
}
