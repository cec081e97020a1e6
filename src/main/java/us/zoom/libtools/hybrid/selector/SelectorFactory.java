/*
 * Maps a chooser request to a selector type based on its accept types and keeps one selector
 * instance per type in a cache. get builds a selector when its type is missing, getCurrent hands
 * back any cached one, and remove drops an entry by that selector's type.
 */
package us.zoom.libtools.hybrid.selector;

import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import us.zoom.proguard.PermissionHelper;
import us.zoom.proguard.SelectorProvider;

/**
 * 选择器工厂类，按类型缓存选择器
 */
public class SelectorFactory implements SelectorProvider<IInerSelector, SelectorFactory.SelectorParams> {
    private final HashMap<IInerSelector.Type, IInerSelector> selectorCache = new HashMap<>();
    @Nullable
    @Override
    public IInerSelector getCurrent() {
        // 返回缓存中的任意一个选择器
        for (IInerSelector selector : selectorCache.values()) {
            return selector;
        }
        return null;
    }

    @Nullable
    @Override
    public IInerSelector get(SelectorParams selectorParams) {
        IInerSelector selector;
        String[] acceptTypes = selectorParams.chooserParams.getAcceptTypes();
        IInerSelector.Type type = IInerSelector.Type.IllEGAL;
        for (String acceptType : acceptTypes) {
            if (!acceptType.contains("image/")) {
                type = IInerSelector.Type.FILE;
                break;
            }
            if (type.equals(IInerSelector.Type.IllEGAL)) {
                type = IInerSelector.Type.PICTURE;
            }
        }
        // A cached selector is reused for later requests of the same type and keeps the permission
        // helper it was first built with.
        selector = selectorCache.get(type);
        if (selector == null) {
            switch (type) {
                case PICTURE:
                    selector = new PictureSelector(selectorParams.permissionHelper);
                    break;
                case FILE:
                    selector = new FileSelector(selectorParams.permissionHelper);
                    break;
                default:
                   selector = new NoneSelector(selectorParams.permissionHelper);
                   break;
            }
            selectorCache.put(type, selector);
        }

        return selector;
    }

    @Override
    public void remove(@NonNull IInerSelector selector) {
        // The entry is removed by the selector's type, so whatever instance is cached under that
        // type is dropped.
        selectorCache.remove(selector.getType());
    }

    public static class SelectorParams {
        /**
         * These package-private fields are read directly by get.
         */
        PermissionHelper permissionHelper;
        WebChromeClient.FileChooserParams chooserParams;

        public SelectorParams( PermissionHelper permissionHelper, WebChromeClient.FileChooserParams chooserParams) {
            this.permissionHelper = permissionHelper;
            this.chooserParams = chooserParams;
        }
    }
}
