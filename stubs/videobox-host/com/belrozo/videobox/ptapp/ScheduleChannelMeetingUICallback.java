// Stand-in for the host program's hub of the chat engine's channel-meeting callbacks.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleChannelMeetingUICallback {
    private static final ScheduleChannelMeetingUICallback INSTANCE = new ScheduleChannelMeetingUICallback();
    private final List<IZoomScheduleChannelMeetingUIListener> listeners = new ArrayList<>();

    public static ScheduleChannelMeetingUICallback getInstance() { return INSTANCE; }

    public void addListener(IZoomScheduleChannelMeetingUIListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public void removeListener(IZoomScheduleChannelMeetingUIListener l) { listeners.remove(l); }

    /** Called by the engine when a channel meeting's status changed. */
    public void notifyMeetingStatusChanged(IMProtos.ChannelMeetingStatus status) {
        for (IZoomScheduleChannelMeetingUIListener l : new ArrayList<>(listeners)) l.OnMeetingStatusChanged(status);
    }

    public interface IZoomScheduleChannelMeetingUIListener {
        void OnMeetingCardButtonVisibilityChanged(IMProtos.MeetingCardButtonChangeEvent event);
        void OnMeetingMemberChanged(IMProtos.ChannelMeetingEvent event);
        void OnMeetingStatusChanged(IMProtos.ChannelMeetingStatus status);
    }

    public static class SimpleScheduleChannelMeetingUIListener implements IZoomScheduleChannelMeetingUIListener {
        @Override public void OnMeetingCardButtonVisibilityChanged(IMProtos.MeetingCardButtonChangeEvent event) {}
        @Override public void OnMeetingMemberChanged(IMProtos.ChannelMeetingEvent event) {}
        @Override public void OnMeetingStatusChanged(IMProtos.ChannelMeetingStatus status) {}
    }
}
