// Stand-in for the meeting SDK's ZoomSDKInitParams (us.zoom.sdk): what ZoomSDK.initialize is given.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    /** The token that authorises the app; initialize fails without one. */
    public String jwtToken;
    /**
     * This stub never reads it, while the SDK uses it as the web domain it connects to.
     */
    public String domain;
    public boolean enableLog;
}
