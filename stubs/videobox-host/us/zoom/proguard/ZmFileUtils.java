// Stand-in for the host program's file path helpers of the meeting module.
package us.zoom.proguard;

import android.content.Context;
import android.net.Uri;

public final class ZmFileUtils {
    private ZmFileUtils() {}

    public static String getFileExtension(String name) { return ZmFileHelper.getFileExtension(name); }
    public static String getMimeType(Context context, Uri uri) { return ZmFileHelper.getMimeType(context, uri); }
    public static String createFilePath(Context context, String dir, String name, String ext) { return ZmFileHelper.createFilePath(context, dir, name, ext); }
    public static String createCacheFilePath(Context context, String prefix, String dir, String ext) { return ZmFileHelper.createTempPath(context, prefix, dir, ext); }
    public static boolean copyUriToFile(Context context, Uri uri, String dst) { return FileCopyHelper.copyFromUri(context, uri, dst); }
}
