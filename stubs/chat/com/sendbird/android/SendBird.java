// Stand-in for the chat SDK's SendBird entry point (com.sendbird.android), which can't be had here.
// The client side of the in-process chat service (ChatServer): init opens the SQLite channel cache
// (GroupChannelDaoImpl on the app context), connect signs a user in, channel handlers hear the
// service's events, and every callback runs on the main thread.
package com.sendbird.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.sendbird.android.db.GroupChannelDao;
import com.sendbird.android.handlers.InitResultHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class SendBird {
    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    public interface GetTotalUnreadMessageCountHandler {
        void onResult(int totalUnreadMessageCount, SendBirdException e);
    }

    public enum PushTokenRegistrationStatus {
        SUCCESS, ERROR
    }

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    public interface UnregisterPushTokenHandler {
        void onUnregistered(SendBirdException e);
    }

    /** Hears what happens in the channels of the connected user. */
    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onMessageUpdated(BaseChannel channel, BaseMessage message) {
        }

        public void onMessageDeleted(BaseChannel channel, long msgId) {
        }

        public void onReactionUpdated(BaseChannel channel, ReactionEvent reactionEvent) {
        }

        public void onMentionReceived(BaseChannel channel, BaseMessage message) {
        }

        public void onChannelChanged(BaseChannel channel) {
        }

        public void onChannelDeleted(String channelUrl, BaseChannel.ChannelType channelType) {
        }

        public void onReadReceiptUpdated(GroupChannel channel) {
        }

        public void onTypingStatusUpdated(GroupChannel channel) {
        }

        public void onDeliveryReceiptUpdated(GroupChannel channel) {
        }

        public void onUserReceivedInvitation(GroupChannel channel, User inviter, List<? extends User> invitees) {
        }

        public void onUserDeclinedInvitation(GroupChannel channel, User inviter, User invitee) {
        }

        public void onUserJoined(GroupChannel channel, User user) {
        }

        public void onUserLeft(GroupChannel channel, User user) {
        }

        public void onUserEntered(OpenChannel channel, User user) {
        }

        public void onUserExited(OpenChannel channel, User user) {
        }

        public void onUserMuted(BaseChannel channel, User user) {
        }

        public void onUserUnmuted(BaseChannel channel, User user) {
        }

        public void onUserBanned(BaseChannel channel, User user) {
        }

        public void onUserUnbanned(BaseChannel channel, User user) {
        }

        public void onChannelFrozen(BaseChannel channel) {
        }

        public void onChannelUnfrozen(BaseChannel channel) {
        }

        public void onMetaDataDeleted(BaseChannel channel, List<String> keys) {
        }

        public void onChannelMemberCountChanged(List<GroupChannel> channels) {
        }

        public void onChannelHidden(GroupChannel channel) {
        }
    }

    static final int ERROR_NOT_INITIALIZED = 800100;
    static final int ERROR_CONNECTION_REQUIRED = 800101;
    private static final String CACHE_DB_NAME = "sendbird_cache.db";

    private static GroupChannelDao channelCache;
    private static User currentUser;
    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();

    /**
     * Starts a new client (nobody signed in, no channel handlers) and opens the channel cache for
     * this app; the result is told on the main thread. The in-process service serves one app, so
     * appId picks nothing.
     */
    public static void init(String appId, Context context, InitResultHandler handler) {
        currentUser = null;
        synchronized (channelHandlers) {
            channelHandlers.clear();
        }
        // The SDK reports a failed cache to onInitFailed. Here an SQLite error from
        // getWritableDatabase is thrown straight to the caller instead, and onMigrationStarted is
        // never called.
        SQLiteDatabase db = new SQLiteOpenHelper(context.getApplicationContext(), CACHE_DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(GroupChannelDaoImpl.CHANNEL_TABLE_CREATE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        channelCache = new GroupChannelDaoImpl(db, db);
        runOnUIThread(handler::onInitSucceed);
    }

    /**
     * Signs userId in (the service creates a user it doesn't know yet). A user switch empties the
     * channel cache.
     */
    public static void connect(String userId, String accessToken, ConnectHandler handler) {
        User user = null;
        SendBirdException error = null;
        try {
            if (channelCache == null) {
                throw new SendBirdException("SendBird.init has not been called.", ERROR_NOT_INITIALIZED);
            }
            // The SDK connects over the network in the background. Here ChatServer is called on
            // the caller's thread, and only the handler is posted to the main thread.
            user = ChatServer.connect(userId, accessToken);
            if (currentUser != null && !currentUser.userId.equals(userId)) {
                channelCache.clear();
            }
            currentUser = user;
        } catch (SendBirdException e) {
            error = e;
        }
        User result = user;
        SendBirdException failure = error;
        runOnUIThread(() -> handler.onConnected(result, failure));
    }

    /** Signs the user out and empties the channel cache. */
    public static void disconnect(DisconnectHandler handler) {
        currentUser = null;
        if (channelCache != null) {
            channelCache.clear();
        }
        runOnUIThread(handler::onDisconnected);
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void updateCurrentUserInfo(String nickname, String profileUrl, UserInfoUpdateHandler handler) {
        SendBirdException error = null;
        try {
            ChatServer.updateUser(requireUser().userId, nickname, profileUrl);
        } catch (SendBirdException e) {
            error = e;
        }
        SendBirdException failure = error;
        runOnUIThread(() -> handler.onUpdated(failure));
    }

    /** Adds handler under id, in place of the handler that id had. */
    public static void addChannelHandler(String id, ChannelHandler handler) {
        synchronized (channelHandlers) {
            channelHandlers.put(id, handler);
        }
    }

    public static ChannelHandler removeChannelHandler(String id) {
        synchronized (channelHandlers) {
            return channelHandlers.remove(id);
        }
    }

    /** Unread messages in the joined channels of the connected user that params counts. */
    public static void getTotalUnreadMessageCount(GroupChannelTotalUnreadMessageCountParams params,
                                                  GetTotalUnreadMessageCountHandler handler) {
        int total = 0;
        SendBirdException error = null;
        try {
            for (GroupChannel channel : ChatServer.getMyChannels(requireUser().userId)) {
                if (channel.myMemberState == Member.MemberState.JOINED && params.counts(channel)) {
                    total += channel.unreadMessageCount;
                }
            }
        } catch (SendBirdException e) {
            error = e;
        }
        int result = total;
        SendBirdException failure = error;
        runOnUIThread(() -> handler.onResult(result, failure));
    }

    public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenWithStatusHandler handler) {
        SendBirdException error = null;
        try {
            ChatServer.addPushToken(requireUser().userId, token);
        } catch (SendBirdException e) {
            error = e;
        }
        SendBirdException failure = error;
        // The SDK answers PENDING when this is called before a connection. This stub has no such
        // status, so it reports ERROR together with the connection-required exception.
        runOnUIThread(() -> handler.onRegistered(
                failure == null ? PushTokenRegistrationStatus.SUCCESS : PushTokenRegistrationStatus.ERROR, failure));
    }

    public static void unregisterPushTokenForCurrentUser(String token, UnregisterPushTokenHandler handler) {
        SendBirdException error = null;
        try {
            ChatServer.removePushToken(requireUser().userId, token);
        } catch (SendBirdException e) {
            error = e;
        }
        SendBirdException failure = error;
        runOnUIThread(() -> handler.onUnregistered(failure));
    }

    static User requireUser() throws SendBirdException {
        User user = currentUser;
        if (user == null) {
            throw new SendBirdException("Connection required.", ERROR_CONNECTION_REQUIRED);
        }
        return user;
    }

    static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Tells every channel handler of an event, on the main thread. */
    static void notifyHandlers(Consumer<ChannelHandler> event) {
        List<ChannelHandler> handlers;
        synchronized (channelHandlers) {
            handlers = new ArrayList<>(channelHandlers.values());
        }
        runOnUIThread(() -> {
            for (ChannelHandler handler : handlers) {
                event.accept(handler);
            }
        });
    }

    /**
     * Keeps channel in the cache while the connected user is a member of it, with the loaded
     * message range the cache had for it; drops it otherwise.
     */
    static void cacheChannel(GroupChannel channel) {
        if (channelCache == null) {
            return;
        }
        if (channel.myMemberState == Member.MemberState.NONE) {
            channelCache.delete(channel.url);
            return;
        }
        keepLoadedRange(channel);
        channelCache.upsert(channel);
    }

    private static void keepLoadedRange(GroupChannel channel) {
        GroupChannel cached = channelCache.get(channel.url);
        if (cached != null && cached.messageChunk != null) {
            channel.updateMessageChunk(cached.messageChunk);
        }
    }

    /** Brings the cache in line with the service's channels of userId, and returns it. */
    static GroupChannelDao syncChannelCache(String userId) throws SendBirdException {
        if (channelCache == null) {
            throw new SendBirdException("SendBird.init has not been called.", ERROR_NOT_INITIALIZED);
        }
        List<GroupChannel> channels = ChatServer.getMyChannels(userId);
        Set<String> urls = new HashSet<>();
        for (GroupChannel channel : channels) {
            urls.add(channel.url);
            keepLoadedRange(channel);
        }
        channelCache.upsertAll(channels);
        List<String> gone = new ArrayList<>();
        for (GroupChannel cached : channelCache.fetchAll()) {
            if (!urls.contains(cached.url)) {
                gone.add(cached.url);
            }
        }
        channelCache.deleteAll(gone);
        return channelCache;
    }
}
