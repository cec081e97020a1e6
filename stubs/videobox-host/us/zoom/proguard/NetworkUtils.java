// Stand-in for the host program's network state helper of the meeting module.
package us.zoom.proguard;

import android.content.Context;

public final class NetworkUtils {
    private NetworkUtils() {}

    public static boolean isNetworkAvailable(Context context) { return NetworkHelper.isNetworkConnected(context); }
}
