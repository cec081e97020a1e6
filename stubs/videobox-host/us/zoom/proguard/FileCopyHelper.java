// Stand-in for the host program's file copy helpers.
package us.zoom.proguard;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopyHelper {
    private FileCopyHelper() {}

    static boolean copy(InputStream in, String dst) {
        if (in == null || dst == null) return false;
        try (InputStream i = in; OutputStream o = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) o.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String src, String dst) {
        try {
            return copy(new FileInputStream(src), dst);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFromUri(Context context, Uri uri, String dst) {
        try {
            return copy(context.getContentResolver().openInputStream(uri), dst);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
