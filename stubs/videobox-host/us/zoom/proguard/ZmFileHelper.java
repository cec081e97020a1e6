// Stand-in for the host program's file path helpers.
package us.zoom.proguard;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import us.zoom.core.data.FileInfo;
import us.zoom.libtools.utils.ZmMimeTypeUtils;

public final class ZmFileHelper {
    private ZmFileHelper() {}

    /** The extension without the dot; null when there is none. */
    public static String getFileExtension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? null : name.substring(dot + 1);
    }

    public static String getMimeType(Context context, Uri uri) { return context.getContentResolver().getType(uri); }

    public static boolean copyFromUri(Context context, Uri uri, String dst) { return FileCopyHelper.copyFromUri(context, uri, dst); }

    /** dir/name.ext, made unique with a number when taken; the folder is created. */
    public static String createFilePath(Context context, String dir, String name, String ext) {
        File folder = new File(dir);
        folder.mkdirs();
        String base = name == null || name.isEmpty() ? "file" : name;
        if (ext != null && !ext.isEmpty() && base.endsWith("." + ext)) base = base.substring(0, base.length() - ext.length() - 1);
        String suffix = ext == null || ext.isEmpty() ? "" : "." + ext;
        File f = new File(folder, base + suffix);
        for (int i = 1; f.exists(); i++) f = new File(folder, base + "(" + i + ")" + suffix);
        return f.getAbsolutePath();
    }

    public static String createFilePathForUri(Context context, Uri uri, String dir) {
        FileInfo info = ZmMimeTypeUtils.getFileInfo(context, uri);
        return info == null ? createFilePath(context, dir, "file", null) : createFilePath(context, dir, info.getDisplayName(), info.getExt());
    }

    /** A new path in the app's cache folder. */
    public static String createTempPath(Context context, String prefix, String dir, String ext) {
        return createFilePath(context, dir != null ? dir : context.getCacheDir().getAbsolutePath(), prefix + "-" + System.nanoTime(), ext);
    }
}
