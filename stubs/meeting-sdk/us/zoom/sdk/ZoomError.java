// Stand-in for the meeting SDK's ZoomError (us.zoom.sdk), which can't be had here: the result codes
// that ZoomSDK.initialize and MeetingService report.
package us.zoom.sdk;

public final class ZoomError {
    public static final int ZOOM_ERROR_SUCCESS = 0;
    public static final int ZOOM_ERROR_INVALID_ARGUMENTS = 1;
    public static final int ZOOM_ERROR_NOT_INITIALIZED = 2;

    private ZoomError() {
    }
}
