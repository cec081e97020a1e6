// Stand-in for the host program's drafts screen event between the tab host and its pages (EventBus).
package com.belrozo.videobox.eventbus;

public class ZMDraftEvent {
    public enum EventType {
        /** The host asks the drafts page to start selecting drafts to delete. */
        DELETE_SELECT,
        /** The host asks the drafts page to leave selection. */
        CANCEL_DELETE_SELECT,
        /** The drafts page tells the host it is selecting. */
        DELETE_SELECT_TO_PARENT,
        /** The drafts page tells the host it stopped selecting. */
        CANCEL_DELETE_SELECT_TO_PARENT,
        /** A chat screen asks the drafts screen to show its scheduled tab. */
        OPEN_SCHEDULE_TAB
    }

    public final EventType eventType;

    public ZMDraftEvent(EventType eventType) { this.eventType = eventType; }

    public EventType getEventType() { return eventType; }
}
