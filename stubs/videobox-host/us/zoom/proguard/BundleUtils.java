// Stand-in for the host program's bundle helpers.
package us.zoom.proguard;

import android.os.Bundle;

public final class BundleUtils {
    private BundleUtils() {}

    public static Bundle create(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }
}
