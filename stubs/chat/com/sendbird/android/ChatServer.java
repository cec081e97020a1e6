// Stand-in for the chat service's server (behind com.sendbird.android), which can't be had here:
// users, group channels, their members, messages and unread counts, kept in memory in this process.
// The SDK stand-in (SendBird, GroupChannel, the list queries) calls it as it would call the service;
// events that concern the connected user reach its channel handlers.
// A test adds what the service's server would hold through the public methods: createUser,
// createChannel, deliverMessage; reset empties it.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public final class ChatServer {
    static final int ERROR_CHANNEL_NOT_FOUND = 400201;
    static final int ERROR_NOT_AUTHORIZED = 400108;
    static final int ERROR_INVALID_ACCESS_TOKEN = 400302;

    private static final class Channel {
        final String url;
        final String name;
        final long createdAt;
        final boolean isSuper;
        final boolean isPublic;
        final boolean isDistinct;
        final Map<String, Member.MemberState> members = new LinkedHashMap<>();
        final Map<String, Integer> unread = new HashMap<>();
        final List<BaseMessage> messages = new ArrayList<>();

        Channel(String url, String name, long createdAt, boolean isSuper, boolean isPublic, boolean isDistinct) {
            this.url = url;
            this.name = name;
            this.createdAt = createdAt;
            this.isSuper = isSuper;
            this.isPublic = isPublic;
            this.isDistinct = isDistinct;
        }
    }

    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, String> accessTokens = new HashMap<>();
    private static final Map<String, Set<String>> pushTokens = new HashMap<>();
    private static final Map<String, Channel> channels = new LinkedHashMap<>();
    private static long lastTime;
    private static long lastMessageId;

    private ChatServer() {
    }

    /** Forgets every user, channel and message. */
    public static synchronized void reset() {
        users.clear();
        accessTokens.clear();
        pushTokens.clear();
        channels.clear();
    }

    /** Adds or updates a user; connect then needs accessToken, unless it is null. */
    public static synchronized User createUser(String userId, String nickname, String accessToken) {
        User user = user(userId);
        user.nickname = nickname == null ? "" : nickname;
        accessTokens.put(userId, accessToken);
        return user;
    }

    /**
     * Creates a group channel whose members (joined, users made as needed) are userIds, and tells
     * the connected user if it is one of them (onUserJoined). Returns the channel as the first
     * member sees it.
     */
    public static synchronized GroupChannel createChannel(String channelUrl, String name, boolean isSuper,
                                                          boolean isPublic, boolean isDistinct, String... userIds) {
        Channel channel = new Channel(channelUrl, name, now(), isSuper, isPublic, isDistinct);
        for (String userId : userIds) {
            user(userId);
            channel.members.put(userId, Member.MemberState.JOINED);
        }
        channels.put(channelUrl, channel);
        tell(channel, channel.members.keySet(), (handler, view) -> handler.onUserJoined(view, SendBird.getCurrentUser()));
        return view(channel, userIds.length > 0 ? userIds[0] : null);
    }

    /**
     * Delivers a text message from senderId (a joined member) to channelUrl: every other joined
     * member has one more unread message, and the connected user, if a joined member, hears it
     * (onMessageReceived).
     */
    public static synchronized BaseMessage deliverMessage(String channelUrl, String senderId, String text) {
        Channel channel = channels.get(channelUrl);
        if (channel == null || channel.members.get(senderId) != Member.MemberState.JOINED) {
            throw new IllegalArgumentException(senderId + " is no joined member of " + channelUrl);
        }
        BaseMessage message = addMessage(channel, senderId, text);
        tell(channel, joinedMembers(channel), (handler, view) -> handler.onMessageReceived(view, message));
        return message;
    }

    public static synchronized int getUnreadMessageCount(String channelUrl, String userId) {
        Channel channel = channels.get(channelUrl);
        return channel == null ? 0 : channel.unread.getOrDefault(userId, 0);
    }

    public static synchronized List<String> getPushTokens(String userId) {
        return new ArrayList<>(pushTokens.getOrDefault(userId, Collections.emptySet()));
    }

    static synchronized User connect(String userId, String accessToken) throws SendBirdException {
        String expected = accessTokens.get(userId);
        if (expected != null && !expected.equals(accessToken)) {
            throw new SendBirdException("Invalid access token.", ERROR_INVALID_ACCESS_TOKEN);
        }
        return user(userId);
    }

    static synchronized void updateUser(String userId, String nickname, String profileUrl) {
        User user = user(userId);
        user.nickname = nickname == null ? "" : nickname;
        user.profileUrl = profileUrl == null ? "" : profileUrl;
    }

    static synchronized void addPushToken(String userId, String token) {
        pushTokens.computeIfAbsent(userId, id -> new HashSet<>()).add(token);
    }

    static synchronized void removePushToken(String userId, String token) {
        pushTokens.getOrDefault(userId, new HashSet<>()).remove(token);
    }

    /** The channels userId is a member of (joined or invited). */
    static synchronized List<GroupChannel> getMyChannels(String userId) {
        List<GroupChannel> mine = new ArrayList<>();
        for (Channel channel : channels.values()) {
            if (channel.members.containsKey(userId)) {
                mine.add(view(channel, userId));
            }
        }
        return mine;
    }

    /** Every public channel as userId sees it, newest first. */
    static synchronized List<GroupChannel> getPublicChannels(String userId) {
        List<GroupChannel> found = new ArrayList<>();
        for (Channel channel : channels.values()) {
            if (channel.isPublic) {
                found.add(0, view(channel, userId));
            }
        }
        return found;
    }

    static synchronized GroupChannel getChannel(String channelUrl, String userId) throws SendBirdException {
        return view(visibleChannel(channelUrl, userId), userId);
    }

    static synchronized void join(String channelUrl, String userId) throws SendBirdException {
        Channel channel = visibleChannel(channelUrl, userId);
        if (!channel.isPublic && !channel.members.containsKey(userId)) {
            throw new SendBirdException("Not authorized to join " + channelUrl + ".", ERROR_NOT_AUTHORIZED);
        }
        channel.members.put(userId, Member.MemberState.JOINED);
        tell(channel, channel.members.keySet(), (handler, view) -> handler.onUserJoined(view, users.get(userId)));
    }

    static synchronized void leave(String channelUrl, String userId) throws SendBirdException {
        Channel channel = memberChannel(channelUrl, userId);
        Set<String> audience = new HashSet<>(channel.members.keySet());
        channel.members.remove(userId);
        channel.unread.remove(userId);
        tell(channel, audience, (handler, view) -> handler.onUserLeft(view, users.get(userId)));
    }

    static synchronized void markAsRead(String channelUrl, String userId) {
        Channel channel = channels.get(channelUrl);
        if (channel != null && channel.unread.getOrDefault(userId, 0) > 0) {
            channel.unread.put(userId, 0);
            tell(channel, Collections.singleton(userId), (handler, view) -> handler.onChannelChanged(view));
        }
    }

    /** A message the connected user sends: the others hear of it, the sender's cache is brought up to date. */
    static synchronized BaseMessage sendMessage(String channelUrl, String userId, String text) throws SendBirdException {
        Channel channel = memberChannel(channelUrl, userId);
        if (channel.members.get(userId) != Member.MemberState.JOINED) {
            throw new SendBirdException("Join " + channelUrl + " to send to it.", ERROR_NOT_AUTHORIZED);
        }
        BaseMessage message = addMessage(channel, userId, text);
        SendBird.cacheChannel(view(channel, userId));
        return message;
    }

    /** The messages of the channel sent at or before ts, oldest first. */
    static synchronized List<BaseMessage> getMessages(String channelUrl, String userId, long ts) throws SendBirdException {
        List<BaseMessage> found = new ArrayList<>();
        for (BaseMessage message : visibleChannel(channelUrl, userId).messages) {
            if (message.createdAt <= ts) {
                found.add(message);
            }
        }
        return found;
    }

    private static User user(String userId) {
        return users.computeIfAbsent(userId, id -> new User(id, "", ""));
    }

    private static long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static BaseMessage addMessage(Channel channel, String senderId, String text) {
        BaseMessage message = new BaseMessage(++lastMessageId, channel.url, text, copy(users.get(senderId)), now());
        channel.messages.add(message);
        for (String memberId : joinedMembers(channel)) {
            if (!memberId.equals(senderId)) {
                channel.unread.merge(memberId, 1, Integer::sum);
            }
        }
        return message;
    }

    private static Set<String> joinedMembers(Channel channel) {
        Set<String> joined = new HashSet<>();
        for (Map.Entry<String, Member.MemberState> member : channel.members.entrySet()) {
            if (member.getValue() == Member.MemberState.JOINED) {
                joined.add(member.getKey());
            }
        }
        return joined;
    }

    /** The channel, if userId may see it: a member, or the channel is public. */
    private static Channel visibleChannel(String channelUrl, String userId) throws SendBirdException {
        Channel channel = channels.get(channelUrl);
        if (channel == null || !(channel.isPublic || channel.members.containsKey(userId))) {
            throw new SendBirdException("Channel not found: " + channelUrl + ".", ERROR_CHANNEL_NOT_FOUND);
        }
        return channel;
    }

    private static Channel memberChannel(String channelUrl, String userId) throws SendBirdException {
        Channel channel = visibleChannel(channelUrl, userId);
        if (!channel.members.containsKey(userId)) {
            throw new SendBirdException(userId + " is no member of " + channelUrl + ".", ERROR_NOT_AUTHORIZED);
        }
        return channel;
    }

    private static User copy(User user) {
        return new User(user.userId, user.nickname, user.profileUrl);
    }

    /** The channel as userId sees it. */
    private static GroupChannel view(Channel channel, String userId) {
        // Every view gets an empty cover URL, an empty custom type and isFrozen false, whatever
        // the channel holds, whereas the chat service returns the channel's own cover URL, custom
        // type and frozen state.
        GroupChannel view = new GroupChannel(channel.url, channel.name, "", channel.createdAt, "", false);
        view.isSuper = channel.isSuper;
        view.isPublic = channel.isPublic;
        view.isDistinct = channel.isDistinct;
        for (Map.Entry<String, Member.MemberState> member : channel.members.entrySet()) {
            view.members.add(new Member(users.get(member.getKey()), member.getValue()));
        }
        view.memberCount = view.members.size();
        view.myMemberState = channel.members.getOrDefault(userId, Member.MemberState.NONE);
        view.unreadMessageCount = channel.unread.getOrDefault(userId, 0);
        view.lastMessage = channel.messages.isEmpty() ? null : channel.messages.get(channel.messages.size() - 1);
        return view;
    }

    /** If the connected user is among audience: brings its cache up to date and tells its handlers. */
    private static void tell(Channel channel, Set<String> audience, BiConsumer<SendBird.ChannelHandler, GroupChannel> event) {
        User me = SendBird.getCurrentUser();
        if (me == null || !audience.contains(me.userId)) {
            return;
        }
        GroupChannel view = view(channel, me.userId);
        SendBird.cacheChannel(view);
        SendBird.notifyHandlers(handler -> event.accept(handler, view));
    }
}
