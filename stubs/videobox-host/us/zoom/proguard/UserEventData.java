// Stand-in for the host program's one attendee in a meeting's join or leave event.
package us.zoom.proguard;

public class UserEventData {
    private final long userId;

    public UserEventData(long userId) { this.userId = userId; }

    public long getUserId() { return userId; }
}
