// Stand-in for the meeting SDK's ZoomSDKInitializeListener (us.zoom.sdk): told the result of
// ZoomSDK.initialize (a ZoomError code).
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
