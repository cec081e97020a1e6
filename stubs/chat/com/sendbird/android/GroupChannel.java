// Stand-in for the chat SDK's GroupChannel (com.sendbird.android): a channel with members, as the
// connected user sees it (its own member state and unread count). Its calls go to the in-process
// chat service (ChatServer) and answer on the main thread; channels the user belongs to are kept in
// the SQLite channel cache (GroupChannelDaoImpl).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class GroupChannel extends BaseChannel {
    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public interface GroupChannelJoinHandler {
        void onResult(SendBirdException e);
    }

    public interface GroupChannelLeaveHandler {
        void onResult(SendBirdException e);
    }

    public interface SendUserMessageHandler {
        void onSent(BaseMessage message, SendBirdException e);
    }

    public interface GetMessagesHandler {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }

    boolean isSuper;
    boolean isPublic;
    boolean isDistinct;
    /**
     * No code here ever sets isBroadcast, so isBroadcast() always answers false in this stub,
     * while the SDK's GroupChannel reports whether the channel is a broadcast channel.
     */
    boolean isBroadcast;
    int memberCount;
    List<Member> members = new ArrayList<>();
    Member.MemberState myMemberState = Member.MemberState.NONE;
    int unreadMessageCount;
    BaseMessage lastMessage;
    /** Kept in columns of its own by the cache, so not serialised. */
    transient MessageChunk messageChunk;

    GroupChannel(String url, String name, String coverUrl, long createdAt, String customType, boolean isFrozen) {
        super(url, name, coverUrl, createdAt, customType, isFrozen);
    }

    @Override
    ChannelType getChannelType() {
        return ChannelType.GROUP;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isDistinct() {
        return isDistinct;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<Member> getMembers() {
        return members;
    }

    public Member.MemberState getMyMemberState() {
        return myMemberState;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public BaseMessage getLastMessage() {
        return lastMessage;
    }

    MessageChunk getMessageChunk() {
        return messageChunk;
    }

    /** Widens the loaded range by chunk. Returns whether the range changed. */
    boolean updateMessageChunk(MessageChunk chunk) {
        MessageChunk merged = messageChunk == null ? chunk : messageChunk.merge(chunk);
        boolean changed = messageChunk == null || merged.getOldestTs() != messageChunk.getOldestTs()
                || merged.getLatestTs() != messageChunk.getLatestTs()
                || merged.getPrevSyncDone() != messageChunk.getPrevSyncDone();
        messageChunk = merged;
        return changed;
    }

    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        GroupChannel channel = null;
        SendBirdException error = null;
        try {
            channel = ChatServer.getChannel(channelUrl, SendBird.requireUser().userId);
            SendBird.cacheChannel(channel);
        } catch (SendBirdException e) {
            error = e;
        }
        GroupChannel result = channel;
        SendBirdException failure = error;
        SendBird.runOnUIThread(() -> handler.onResult(result, failure));
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery();
    }

    public static PublicGroupChannelListQuery createPublicGroupChannelListQuery() {
        return new PublicGroupChannelListQuery();
    }

    /** Joins this public channel. */
    public void join(GroupChannelJoinHandler handler) {
        SendBirdException error = null;
        try {
            ChatServer.join(url, SendBird.requireUser().userId);
            myMemberState = Member.MemberState.JOINED;
        } catch (SendBirdException e) {
            error = e;
        }
        SendBirdException failure = error;
        SendBird.runOnUIThread(() -> handler.onResult(failure));
    }

    public void leave(GroupChannelLeaveHandler handler) {
        SendBirdException error = null;
        try {
            ChatServer.leave(url, SendBird.requireUser().userId);
            myMemberState = Member.MemberState.NONE;
        } catch (SendBirdException e) {
            error = e;
        }
        SendBirdException failure = error;
        SendBird.runOnUIThread(() -> handler.onResult(failure));
    }

    /** Marks every message of this channel read by the connected user. */
    public void markAsRead() {
        User me = SendBird.getCurrentUser();
        if (me != null) {
            ChatServer.markAsRead(url, me.userId);
            unreadMessageCount = 0;
        }
    }

    public void sendUserMessage(String message, SendUserMessageHandler handler) {
        BaseMessage sent = null;
        SendBirdException error = null;
        try {
            sent = ChatServer.sendMessage(url, SendBird.requireUser().userId, message);
            lastMessage = sent;
        } catch (SendBirdException e) {
            error = e;
        }
        BaseMessage result = sent;
        SendBirdException failure = error;
        SendBird.runOnUIThread(() -> handler.onSent(result, failure));
    }

    /**
     * Up to prevResultSize messages sent at or before ts, oldest first. The range read is kept
     * with the cached channel.
     */
    public void getMessagesByTimestamp(long ts, int prevResultSize, GetMessagesHandler handler) {
        List<BaseMessage> messages = null;
        SendBirdException error = null;
        try {
            List<BaseMessage> all = ChatServer.getMessages(url, SendBird.requireUser().userId, ts);
            messages = new ArrayList<>(all.subList(Math.max(0, all.size() - prevResultSize), all.size()));
            if (!messages.isEmpty()) {
                updateMessageChunk(new MessageChunk(messages.get(0).createdAt,
                        messages.get(messages.size() - 1).createdAt, messages.size() == all.size()));
                SendBird.cacheChannel(this);
            }
        } catch (SendBirdException e) {
            error = e;
        }
        List<BaseMessage> result = messages;
        SendBirdException failure = error;
        SendBird.runOnUIThread(() -> handler.onResult(result, failure));
    }
}
