// Stand-in for the host program's results a file chooser receives (permissions, activity result, chosen files).
package us.zoom.proguard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public interface SelectorResultHandler {
    void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /** Hands the chosen files (null: none) to the page that asked. */
    void deliverResult(Uri[] uris);
}
