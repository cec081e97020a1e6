/*
 * Picks one image from the external image store with ACTION_PICK. The page's accept types are
 * forwarded as MIME filters, and only the returned data URI is delivered.
 */
package us.zoom.libtools.hybrid.selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.PermissionHelper;

final class PictureSelector extends BaseSelector {

    PictureSelector(@NonNull PermissionHelper permissionHelper) {
        super(permissionHelper);

    }

    @Override
    public void onActivityResult(@NonNull Activity activity,
                          int requestCode,
                          int resultCode,
                          @Nullable Intent data) {

        // Only getData is read, so at most one URI is delivered; a missing intent or URI delivers
        // null, which the web page sees as a cancel.
        Uri uri = data == null ? null : data.getData();
        deliverResult(uri != null ? new Uri[]{uri} : null);
    }

    @NonNull
    @Override
    public Type getType() {
        return Type.PICTURE;
    }


    @Override
    public void start(@NonNull Fragment fragment,
                      @NonNull ValueCallback<Uri[]> valueCallback,
                      @NonNull WebChromeClient.FileChooserParams chooserParams) {

        intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Accept types are passed through as given; for example, {"image/png","image/jpeg"} limits
        // the pick to those two MIME types.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, chooserParams.getAcceptTypes());
        // The picture request code is set before super.start, which passes it to
        // startActivityForResult.
        requestCode = IInerSelector.RequestCodes.PICTURE_REQUEST_CODE;
        super.start(fragment, valueCallback, chooserParams);
    }
}
