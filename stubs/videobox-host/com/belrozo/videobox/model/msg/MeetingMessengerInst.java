// Stand-in for the host program's chat engine of the running meeting's chat.
package com.belrozo.videobox.model.msg;

import us.zoom.proguard.MessengerInstance;

public class MeetingMessengerInst extends MessengerInstance {
    private static final MeetingMessengerInst INSTANCE = new MeetingMessengerInst();

    public static MeetingMessengerInst getInstance() { return INSTANCE; }
}
