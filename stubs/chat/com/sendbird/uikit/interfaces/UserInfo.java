// Stand-in for the chat UI kit's UserInfo (com.sendbird.uikit.interfaces): the user the kit
// connects as, given by the app's SendBirdUIKitAdapter.
package com.sendbird.uikit.interfaces;

public interface UserInfo {
    String getUserId();

    String getNickname();

    String getProfileUrl();
}
