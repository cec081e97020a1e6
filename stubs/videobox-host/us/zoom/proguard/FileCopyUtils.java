// Stand-in for the host program's file copy helpers of the meeting module.
package us.zoom.proguard;

import android.content.Context;
import android.net.Uri;

public final class FileCopyUtils {
    private FileCopyUtils() {}

    public static boolean copyFile(String src, String dst) { return FileCopyHelper.copyFile(src, dst); }

    public static boolean copyFromUri(Context context, Uri uri, String dst) { return FileCopyHelper.copyFromUri(context, uri, dst); }
}
