/*
 * Opens a chat channel screen whose header right button launches ChatChannelSettingsActivity,
 * passing along whether that screen should hide its leave option. The flag comes from an
 * asynchronous channel lookup started while the channel fragment is built.
 */
package com.solralix.carersgarden.activity.chat

import com.sendbird.android.GroupChannel
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.activities.ChannelSettingsActivity
import com.sendbird.uikit.fragments.ChannelFragment

class ChatChannelActivity : ChannelActivity() {

    /**
     * Starts false and is set to true in this class only by the lookup callback in
     * createChannelFragment. Whatever value it holds when the header button is tapped is what gets
     * forwarded.
     */
    var hideLeaveChannelOption: Boolean = false

    override fun createChannelFragment(channelUrl: String): ChannelFragment {
        // The starting point is read from the launching intent's KEY_STARTING_POINT extra and
        // falls back to Long.MAX_VALUE when the extra is absent.
        val fragmentBuilder = ChannelFragment.Builder(channelUrl)
                .setUseHeader(true)
                .setStartingPoint(intent.getLongExtra("KEY_STARTING_POINT", Long.MAX_VALUE))
                .setHeaderRightButtonListener {
                    showCustomChannelSettingsActivity(channelUrl)
                }

        // A distinct one-to-one channel cannot be left
        GroupChannel.getChannel(channelUrl) { channel, _ ->
            if (channel != null && !channel.isSuper() && !channel.isPublic() && channel.isDistinct && channel.memberCount == 2) {
                hideLeaveChannelOption = true
            }
        }
        return fragmentBuilder.build()
    }

    private fun showCustomChannelSettingsActivity(channelUrl: String) {
        val intent = ChannelSettingsActivity.newIntentFromCustomActivity(
                this, ChatChannelSettingsActivity::class.java, channelUrl
        )
        intent.putExtra("hideLeaveChannelOption", hideLeaveChannelOption)

        startActivity(intent)
    }
}
