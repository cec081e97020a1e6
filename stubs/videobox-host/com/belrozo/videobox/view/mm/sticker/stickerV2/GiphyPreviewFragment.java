// Stand-in for the host program's giphy picker of a compose box.
package com.belrozo.videobox.view.mm.sticker.stickerV2;

public abstract class GiphyPreviewFragment extends StickerInputViewFragment {
    private boolean meetingStyle;

    /** The meeting's dark look. */
    public void setMeetingStyle(boolean meetingStyle) { this.meetingStyle = meetingStyle; }

    public boolean isMeetingStyle() { return meetingStyle; }
}
