/*
 * Handles accept types that are not all images. It builds the picker intent from the WebView's own
 * chooser params and turns the activity result back into URIs through parseResult.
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

final class FileSelector extends BaseSelector {

    public FileSelector(@NonNull PermissionHelper permissionHelper) {
        super(permissionHelper);
    }

    @Override
    public void onActivityResult(@NonNull Activity activity,
                             int requestCode,
                             int resultCode,
                             @Nullable Intent data) {
        // parseResult turns the result code and returned intent into the URI array form the
        // WebView callback takes.
        deliverResult(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }

    @NonNull
    @Override
    public IInerSelector.Type getType() {
        return IInerSelector.Type.FILE;
    }

    @Override
    public void start(@NonNull Fragment fragment,
                      @NonNull ValueCallback<Uri[]> valueCallback,
                      @NonNull WebChromeClient.FileChooserParams chooserParams) {
        // Both the intent and the request code must be set before super.start, because the base
        // start reads them to launch the picker.
        intent = chooserParams.createIntent();
        requestCode = IInerSelector.RequestCodes.FILE_REQUEST_CODE;
        super.start(fragment, valueCallback, chooserParams);
    }
}
