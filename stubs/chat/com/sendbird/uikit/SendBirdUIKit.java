// Stand-in for the chat UI kit's SendBirdUIKit (com.sendbird.uikit), which can't be had here:
// initialises the chat SDK stand-in (com.sendbird.android.SendBird) from the app's adapter and
// connects or disconnects the adapter's user.
package com.sendbird.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.uikit.adapter.SendBirdUIKitAdapter;
import com.sendbird.uikit.consts.ReplyType;
import com.sendbird.uikit.interfaces.UserInfo;

public class SendBirdUIKit {
    private static final int ERROR_NO_USER = 800101;

    private static SendBirdUIKitAdapter adapter;
    private static ReplyType replyType = ReplyType.NONE;

    public static void init(SendBirdUIKitAdapter adapter, Context context) {
        SendBirdUIKit.adapter = adapter;
        SendBird.init(adapter.getAppId(), context, adapter.getInitResultHandler());
    }

    public static SendBirdUIKitAdapter getAdapter() {
        return adapter;
    }

    /** Connects the adapter's user and sets its nickname and profile image on the service. */
    public static void connect(SendBird.ConnectHandler handler) {
        UserInfo userInfo = adapter.getUserInfo();
        if (userInfo == null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    handler.onConnected(null, new SendBirdException("No user to connect.", ERROR_NO_USER)));
            return;
        }
        SendBird.connect(userInfo.getUserId(), adapter.getAccessToken(), (user, e) -> {
            if (e != null) {
                handler.onConnected(null, e);
                return;
            }
            SendBird.updateCurrentUserInfo(userInfo.getNickname(), userInfo.getProfileUrl(),
                    updateError -> handler.onConnected(SendBird.getCurrentUser(), updateError));
        });
    }

    public static void disconnect(SendBird.DisconnectHandler handler) {
        SendBird.disconnect(handler);
    }

    public static void setReplyType(ReplyType replyType) {
        SendBirdUIKit.replyType = replyType;
    }

    public static ReplyType getReplyType() {
        return replyType;
    }
}
