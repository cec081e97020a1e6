// Stand-in for the meeting SDK's JoinMeetingOptions (us.zoom.sdk): the options of a join. The app
// sets none, so the stand-in has none.
package us.zoom.sdk;

public class JoinMeetingOptions {
}
