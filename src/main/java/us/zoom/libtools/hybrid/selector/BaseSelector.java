/*
 * Runs one web file-chooser request from start to finish. A subclass's start sets intent and
 * requestCode, then calls this start, which stores the WebView callback and asks for media-read
 * permissions. If those are already granted, the picker launches at once. Otherwise
 * onRequestPermissionsResult picks the flow back up, launching the picker or cancelling it. Every
 * outcome ends in deliverResult, which passes URIs (or null to cancel) to the stored callback and
 * then clears it.
 */
package us.zoom.libtools.hybrid.selector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.PermissionHelper;

abstract class BaseSelector implements IInerSelector {
    /**
     * Picker intent that a subclass's start sets before calling super.start; null means there is
     * nothing to launch, so the request is cancelled.
     */
    protected Intent intent;

    protected int requestCode;
    /**
     * Callback for the request in progress; deliverResult clears it, so a non-null value means a
     * result is still owed.
     */
    protected ValueCallback<Uri[]> filePathCallback;

    private final PermissionHelper permissionHelper;

    public BaseSelector(PermissionHelper permissionHelper) {
        this.permissionHelper = permissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(@NonNull Fragment fragment,
                                           int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only this selector-wide permission code is handled; results for any other code are
        // ignored.
        if (requestCode == IInerSelector.RequestCodes.PERMISSION_REQUEST_CODE) {
            for (int index = 0; index < permissions.length; index++) {
                // The first denied permission cancels the whole choice. For example, on API 33
                // with images granted and video denied, index 1 fails and the callback gets null.
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    // 取消选择
                    deliverResult(null);
                    // 没有申请到权限
                    if (null != fragment.getActivity() && !ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permissions[index])) {
                        // The helper is told about the denial only when the rationale check
                        // returns false for that permission.
                        permissionHelper.onPermissionDenied(fragment,
                                permissions[index]);
                    }
                    // Returning here stops a second denial from re-entering the cancel path.
                    return;
                }
            }

            // A callback that is already null means the request was cancelled or answered, so no
            // picker opens.
            if (null != filePathCallback && intent != null) {
                // 所有权限都已经申请下来，开始选择
                permissionHelper.startActivityForResult(fragment,
                        intent,
                        this.requestCode);
            }
        }
    }

    @Override
    public void start(@NonNull Fragment fragment,
                      @NonNull ValueCallback<Uri[]> valueCallback,
                      @NonNull WebChromeClient.FileChooserParams chooserParams) {
        // The callback is stored before the intent check so the null-intent path can still answer
        // it through deliverResult.
        filePathCallback = valueCallback;
        if (intent == null) {
            deliverResult(null);
            return;
        }
        String[] permissions;
        // API 33 and later split storage reads into per-media permissions, so both image and video
        // are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // 权限未就绪时，等待申请结果的回调
        if (permissionHelper.checkAndRequestPermissions(fragment,
                permissions,
                RequestCodes.PERMISSION_REQUEST_CODE)) {
             permissionHelper.startActivityForResult(fragment,
                    intent,
                    requestCode);
            // 申请该权限成功
        }
    }

    @Override
    public void deliverResult(Uri[] uris) {
        // Once the callback is cleared, later calls do nothing until start stores a new one.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
    }
}
