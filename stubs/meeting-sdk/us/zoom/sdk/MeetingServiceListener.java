// Stand-in for the meeting SDK's MeetingServiceListener (us.zoom.sdk): told each change of the
// meeting's status (with a ZoomError code) and the joined meeting's parameters.
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);

    void onMeetingParameterNotification(MeetingParameter meetingParameter);
}
