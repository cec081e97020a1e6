// Stand-in for the chat SDK's InitResultHandler (com.sendbird.android.handlers): told how
// SendBird.init went.
package com.sendbird.android.handlers;

import com.sendbird.android.SendBirdException;

public interface InitResultHandler {
    void onMigrationStarted();

    void onInitFailed(SendBirdException e);

    void onInitSucceed();
}
