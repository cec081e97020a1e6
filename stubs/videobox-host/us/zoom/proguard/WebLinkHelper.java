// Stand-in for the host program's opener of web pages from a fragment.
package us.zoom.proguard;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class WebLinkHelper {
    private WebLinkHelper() {}

    public static void openUrl(Fragment fragment, String url, String title) {
        if (fragment.getActivity() == null || url == null) return;
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title));
    }
}
