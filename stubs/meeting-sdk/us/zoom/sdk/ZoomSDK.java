// Stand-in for the meeting SDK's ZoomSDK entry point (us.zoom.sdk), which can't be had here:
// initialize succeeds when a JWT token is given and fails with an error code otherwise, telling the
// listener on the main thread; the meeting service joins meetings in this process.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {
    private static final ZoomSDK INSTANCE = new ZoomSDK();

    private final MeetingService meetingService = new MeetingService();
    private boolean initialized;

    private ZoomSDK() {
    }

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        // Any non-empty token passes here, while the SDK has its service check the token.
        boolean hasToken = params.jwtToken != null && !params.jwtToken.isEmpty();
        if (hasToken) {
            initialized = true;
        }
        int error = hasToken ? ZoomError.ZOOM_ERROR_SUCCESS : ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS;
        new Handler(Looper.getMainLooper()).post(() -> listener.onZoomSDKInitializeResult(error, 0));
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }
}
