/*
 * Forwards Sendbird channel events to the given MainActivity, which rechecks the chat unread count
 * each time a message arrives.
 */
package com.solralix.carersgarden.activity

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.SendBird

class MainActivityChannelHandler(private val activity: MainActivity) : SendBird.ChannelHandler() {
    override fun onMessageReceived(baseChannel: BaseChannel, baseMessage: BaseMessage) {
        activity.checkChatUnreadCount()
    }
}
