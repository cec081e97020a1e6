// Stand-in for the meeting SDK's MeetingStatus (us.zoom.sdk): where MeetingService's meeting stands.
package us.zoom.sdk;

/**
 * Only four of the SDK's statuses. The SDK has more, such as waiting for the host.
 */
public enum MeetingStatus {
    MEETING_STATUS_IDLE,
    MEETING_STATUS_CONNECTING,
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_FAILED
}
