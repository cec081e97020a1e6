// Stand-in for the meeting SDK's MeetingParameter (us.zoom.sdk): the details of the meeting being
// joined, told to MeetingServiceListener before the meeting starts.
package us.zoom.sdk;

public class MeetingParameter {
    public final String meetingNumber;
    public final String displayName;

    MeetingParameter(String meetingNumber, String displayName) {
        this.meetingNumber = meetingNumber;
        this.displayName = displayName;
    }
}
