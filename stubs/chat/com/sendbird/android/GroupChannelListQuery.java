// Stand-in for the chat SDK's GroupChannelListQuery (com.sendbird.android): pages through the
// channels the connected user is a member of. Each page brings the SQLite channel cache up to date
// from the chat service (ChatServer) and reads it back through GroupChannelDaoImpl.fetchFromQuery.
package com.sendbird.android;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GroupChannelListQuery {
    public interface GroupChannelListQueryResultHandler {
        void onResult(List<GroupChannel> channels, SendBirdException e);
    }

    public enum SuperChannelFilter {
        ALL, SUPER_CHANNEL_ONLY, BROADCAST_CHANNEL_ONLY, NONSUPER_CHANNEL_ONLY
    }

    public enum PublicChannelFilter {
        ALL, PUBLIC, PRIVATE
    }

    public enum MemberStateFilter {
        ALL, JOINED, INVITED
    }

    public enum Order {
        CHRONOLOGICAL, LATEST_LAST_MESSAGE, CHANNEL_NAME_ALPHABETICAL
    }

    private boolean includeEmpty = false;
    private boolean includeFrozen = true;
    private SuperChannelFilter superChannelFilter = SuperChannelFilter.ALL;
    private PublicChannelFilter publicChannelFilter = PublicChannelFilter.ALL;
    private String customTypeStartsWithFilter;
    private List<String> customTypesFilter;
    private List<String> userIdsExactFilter;
    private String channelNameContainsFilter;
    private MemberStateFilter memberStateFilter = MemberStateFilter.ALL;
    private Order order = Order.LATEST_LAST_MESSAGE;
    private int limit = 20;
    private int offset = 0;
    private boolean hasNext = true;

    GroupChannelListQuery() {
    }

    public boolean isIncludeEmpty() {
        return includeEmpty;
    }

    public void setIncludeEmpty(boolean includeEmpty) {
        this.includeEmpty = includeEmpty;
    }

    public boolean isIncludeFrozen() {
        return includeFrozen;
    }

    public void setIncludeFrozen(boolean includeFrozen) {
        this.includeFrozen = includeFrozen;
    }

    public SuperChannelFilter getSuperChannelFilter() {
        return superChannelFilter;
    }

    public void setSuperChannelFilter(SuperChannelFilter superChannelFilter) {
        this.superChannelFilter = superChannelFilter;
    }

    public PublicChannelFilter getPublicChannelFilter() {
        return publicChannelFilter;
    }

    public void setPublicChannelFilter(PublicChannelFilter publicChannelFilter) {
        this.publicChannelFilter = publicChannelFilter;
    }

    public String getCustomTypeStartsWithFilter() {
        return customTypeStartsWithFilter;
    }

    public void setCustomTypeStartsWithFilter(String customTypeStartsWithFilter) {
        this.customTypeStartsWithFilter = customTypeStartsWithFilter;
    }

    public List<String> getCustomTypesFilter() {
        return customTypesFilter;
    }

    public void setCustomTypesFilter(List<String> customTypesFilter) {
        this.customTypesFilter = customTypesFilter;
    }

    public List<String> getUserIdsExactFilter() {
        return userIdsExactFilter;
    }

    public void setUserIdsExactFilter(List<String> userIdsExactFilter) {
        this.userIdsExactFilter = userIdsExactFilter;
    }

    public String getChannelNameContainsFilter() {
        return channelNameContainsFilter;
    }

    public void setChannelNameContainsFilter(String channelNameContainsFilter) {
        this.channelNameContainsFilter = channelNameContainsFilter;
    }

    public MemberStateFilter getMemberStateFilter() {
        return memberStateFilter;
    }

    public void setMemberStateFilter(MemberStateFilter memberStateFilter) {
        this.memberStateFilter = memberStateFilter;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean hasNext() {
        return hasNext;
    }

    /** The filters that the cache's SQL can't apply: the exact member set. */
    boolean belongsTo(GroupChannel channel) {
        if (userIdsExactFilter == null) {
            return true;
        }
        HashSet<String> memberIds = new HashSet<>();
        for (Member member : channel.members) {
            memberIds.add(member.userId);
        }
        return memberIds.equals(new HashSet<>(userIdsExactFilter));
    }

    /** The next page, or an empty one after the last. */
    public void next(GroupChannelListQueryResultHandler handler) {
        List<GroupChannel> page = new ArrayList<>();
        SendBirdException error = null;
        // Unlike the SDK, which loads pages in the background, this stub syncs the channel cache
        // against ChatServer and reads SQLite on the calling thread, so a call from the main
        // thread blocks until both are done. Only the handler call is posted to the main thread.
        try {
            User me = SendBird.requireUser();
            if (hasNext) {
                Pair<Integer, List<GroupChannel>> result = SendBird.syncChannelCache(me.userId).fetchFromQuery(this, offset);
                offset = result.first;
                page = result.second;
                hasNext = page.size() >= limit;
            }
        } catch (SendBirdException e) {
            page = null;
            error = e;
        }
        List<GroupChannel> channels = page;
        SendBirdException failure = error;
        SendBird.runOnUIThread(() -> handler.onResult(channels, failure));
    }
}
