// Stand-in for the host program's secondary messenger instance (the chat engine of a second, in-meeting account).
package com.belrozo.videobox.model.msg;

import us.zoom.proguard.MessengerInstance;

public class SecondaryMessengerHelper extends MessengerInstance {
    private static final SecondaryMessengerHelper INSTANCE = new SecondaryMessengerHelper();

    public static SecondaryMessengerHelper getInstance() { return INSTANCE; }
}
