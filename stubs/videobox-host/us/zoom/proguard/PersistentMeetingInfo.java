// Stand-in for the host program's record of a channel's persistent meeting.
package us.zoom.proguard;

public class PersistentMeetingInfo {
    private final Long startTime;
    private final Long endTime;
    private final boolean available;
    private final boolean timeHidden;
    private Integer type;

    /** Times in seconds; null when the meeting has no schedule. */
    public PersistentMeetingInfo(Long startTime, Long endTime, boolean available, boolean timeHidden) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.available = available;
        this.timeHidden = timeHidden;
    }

    public Long getStartTime() { return startTime; }
    public Long getEndTime() { return endTime; }
    public boolean isMeetingAvailable() { return available; }
    public boolean isTimeHidden() { return timeHidden; }
    /** 1 a meeting chat limited to short messages, 2 a recurring meeting; null when unknown. */
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
}
