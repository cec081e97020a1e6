// Stand-in for the host program's usage event log of the chat screens, kept in memory.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.MessengerInstance;

public final class ZoomLogEventTracking {
    private static final List<String> EVENTS = new ArrayList<>();

    private ZoomLogEventTracking() {}

    public static List<String> getEvents() { return EVENTS; }

    public static void eventTrackChatHeaderVideoCall(String sessionId, MessengerInstance inst) { EVENTS.add("video_call:" + sessionId); }

    public static void eventTrackChatHeaderAudioCall(boolean isGroup) { EVENTS.add("audio_call:" + isGroup); }

    public static void eventTrackIMPerformance(Object event) { EVENTS.add("performance:" + event); }
}
