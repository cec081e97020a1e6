// Stand-in for the host program's sticker input of the meeting chat.
package com.belrozo.videobox.view.mm.sticker.stickerV2;

import com.belrozo.videobox.model.msg.MeetingMessengerInst;

import us.zoom.proguard.ConfNavContextProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;

public class MeetingStickerInputFragment extends StickerInputViewFragment {
    private boolean meetingMode;

    /** In meeting mode the input sends into the meeting chat. */
    public void setMeetingMode(boolean meetingMode) { this.meetingMode = meetingMode; }

    public boolean isMeetingMode() { return meetingMode; }

    @Override public MessengerInstance getMessengerInst() { return MeetingMessengerInst.getInstance(); }

    @Override public NavContext2 getNavContext() { return ConfNavContextProvider.getInstance(); }
}
