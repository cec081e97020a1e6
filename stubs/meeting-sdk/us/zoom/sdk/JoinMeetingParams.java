// Stand-in for the meeting SDK's JoinMeetingParams (us.zoom.sdk): which meeting to join, and as whom.
package us.zoom.sdk;

public class JoinMeetingParams {
    public String meetingNo;
    public String password;
    public String displayName;
}
