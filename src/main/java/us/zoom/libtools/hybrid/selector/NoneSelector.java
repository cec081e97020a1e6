/*
 * The factory uses this when no accept type was seen, such as an empty accept-type array. Setting
 * the intent to null makes the base start cancel at once with a null result, and any later
 * activity result is also answered with null.
 */
package us.zoom.libtools.hybrid.selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.PermissionHelper;

/**
 * 处理web层通知选择文件的时候，选择的文件条目无法处理的时候，使用该选择器
 */

final class NoneSelector extends BaseSelector {
    public NoneSelector(@NonNull PermissionHelper permissionHelper) {
        super(permissionHelper);
    }

    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // This selector never launches anything, so any result reaching it is answered as a
        // cancel.
        deliverResult(null);
    }

    @NonNull
    @Override
    public Type getType() {
        return Type.IllEGAL;
    }
    @Override
    public void start(@NonNull Fragment fragment, @NonNull ValueCallback<Uri[]> valueCallback, @NonNull WebChromeClient.FileChooserParams chooserParams) {
        // Clearing the intent forces the immediate-cancel branch in BaseSelector.start.
        intent = null;
        super.start(fragment, valueCallback, chooserParams);
    }
}
