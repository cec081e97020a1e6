// Stand-in for the host program's giphy picker of the meeting chat.
package com.belrozo.videobox.view.mm.sticker.stickerV2;

import com.belrozo.videobox.model.msg.MeetingMessengerInst;

import us.zoom.proguard.ConfNavContextProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;

public class MeetingGiphyPreviewFragment extends GiphyPreviewFragment {
    @Override public MessengerInstance getMessengerInst() { return MeetingMessengerInst.getInstance(); }

    @Override public NavContext2 getNavContext() { return ConfNavContextProvider.getInstance(); }
}
