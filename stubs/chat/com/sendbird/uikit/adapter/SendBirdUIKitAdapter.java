// Stand-in for the chat UI kit's SendBirdUIKitAdapter (com.sendbird.uikit.adapter): what the app
// gives the kit at init: the application id, the access token, the user and the init listener.
package com.sendbird.uikit.adapter;

import com.sendbird.android.handlers.InitResultHandler;
import com.sendbird.uikit.interfaces.UserInfo;

public interface SendBirdUIKitAdapter {
    String getAppId();

    String getAccessToken();

    UserInfo getUserInfo();

    InitResultHandler getInitResultHandler();
}
