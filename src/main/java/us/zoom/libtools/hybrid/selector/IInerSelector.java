/*
 * Defines the contract for web-layer selectors. start begins a choice, getType gives the key
 * SelectorFactory caches by, and result handling is inherited.
 */
package us.zoom.libtools.hybrid.selector;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.SelectorResultHandler;

/**
 * web层选择文件时使用的选择器
 */
public interface IInerSelector extends SelectorResultHandler {

    /**
     * Used as the cache key in SelectorFactory; IllEGAL is the type NoneSelector reports.
     */
    enum Type {
        IllEGAL,
        PICTURE,
        FILE,
    }

    /**
     * Every selector shares the permission code. The picture code and file code are passed to
     * startActivityForResult by their own selectors.
     */
    class RequestCodes {
        public static final int PERMISSION_REQUEST_CODE = 0x1101;
        public static final int PICTURE_REQUEST_CODE = 100008;
        public static final int FILE_REQUEST_CODE = 100009;
    }

    void start(@NonNull Fragment fragment,
               @NonNull ValueCallback<Uri[]> valueCallback,
               @NonNull WebChromeClient.FileChooserParams chooserParams);


    @NonNull
    Type getType();
}
