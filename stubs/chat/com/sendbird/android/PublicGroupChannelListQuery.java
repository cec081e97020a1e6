// Stand-in for the chat SDK's PublicGroupChannelListQuery (com.sendbird.android): pages through the
// public group channels of the chat service (ChatServer), newest first, as the connected user sees
// them (member or not).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class PublicGroupChannelListQuery {
    public interface PublicGroupChannelListQueryResultHandler {
        void onResult(List<GroupChannel> channels, SendBirdException e);
    }

    public enum MembershipFilter {
        ALL, JOINED
    }

    private boolean includeEmpty = false;
    private MembershipFilter membershipFilter = MembershipFilter.ALL;
    private int limit = 20;
    private int offset = 0;

    PublicGroupChannelListQuery() {
    }

    public void setIncludeEmpty(boolean includeEmpty) {
        this.includeEmpty = includeEmpty;
    }

    public MembershipFilter getMembershipFilter() {
        return membershipFilter;
    }

    public void setMembershipFilter(MembershipFilter membershipFilter) {
        this.membershipFilter = membershipFilter;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The SDK's public channel query also offers hasNext; this one has none. A caller therefore
     * sees the end only as a page shorter than limit, and every call after that gives an empty
     * page.
     */
    public void next(PublicGroupChannelListQueryResultHandler handler) {
        List<GroupChannel> page = null;
        SendBirdException error = null;
        try {
            List<GroupChannel> matching = new ArrayList<>();
            for (GroupChannel channel : ChatServer.getPublicChannels(SendBird.requireUser().userId)) {
                if ((includeEmpty || channel.lastMessage != null)
                        && (membershipFilter == MembershipFilter.ALL || channel.myMemberState == Member.MemberState.JOINED)) {
                    matching.add(channel);
                }
            }
            page = new ArrayList<>(matching.subList(Math.min(offset, matching.size()), Math.min(offset + limit, matching.size())));
            offset += page.size();
        } catch (SendBirdException e) {
            error = e;
        }
        List<GroupChannel> channels = page;
        SendBirdException failure = error;
        SendBird.runOnUIThread(() -> handler.onResult(channels, failure));
    }
}
