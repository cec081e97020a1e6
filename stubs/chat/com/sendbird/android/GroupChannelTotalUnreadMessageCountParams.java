// Stand-in for the chat SDK's GroupChannelTotalUnreadMessageCountParams (com.sendbird.android):
// which joined channels SendBird.getTotalUnreadMessageCount adds up.
package com.sendbird.android;

/**
 * The SDK's params can also filter by channel custom types; this stub filters only by super
 * channel type.
 */
public class GroupChannelTotalUnreadMessageCountParams {
    private GroupChannelListQuery.SuperChannelFilter superChannelFilter = GroupChannelListQuery.SuperChannelFilter.ALL;

    public GroupChannelListQuery.SuperChannelFilter getSuperChannelFilter() {
        return superChannelFilter;
    }

    public void setSuperChannelFilter(GroupChannelListQuery.SuperChannelFilter superChannelFilter) {
        this.superChannelFilter = superChannelFilter;
    }

    boolean counts(GroupChannel channel) {
        switch (superChannelFilter) {
            case SUPER_CHANNEL_ONLY:
                return channel.isSuper;
            case BROADCAST_CHANNEL_ONLY:
                return channel.isBroadcast;
            case NONSUPER_CHANNEL_ONLY:
                return !channel.isSuper && !channel.isBroadcast;
            default:
                return true;
        }
    }
}
