// Stand-in for the host program's mime types of files.
package us.zoom.libtools.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import us.zoom.core.data.FileInfo;

public final class ZmMimeTypeUtils {
    private ZmMimeTypeUtils() {}

    public static class MimeTypeInfo {
        public final String mimeType;

        public MimeTypeInfo(String mimeType) { this.mimeType = mimeType; }
    }

    private static String ext(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }

    /** Null when the extension is unknown. */
    public static MimeTypeInfo getMimeTypeInfo(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext(path));
        if (type == null && "mp4".equals(ext(path))) type = "video/mp4";
        return type == null ? null : new MimeTypeInfo(type);
    }

    public static boolean isVideoFile(String path) {
        MimeTypeInfo info = getMimeTypeInfo(path);
        return info != null && info.mimeType.startsWith("video/");
    }

    /** Name, extension and size of a content URI; null when it can't be read. */
    public static FileInfo getFileInfo(Context context, Uri uri) {
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c == null || !c.moveToFirst()) return null;
            String name = c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            long size = c.getLong(c.getColumnIndex(OpenableColumns.SIZE));
            return new FileInfo(name, ext(name), size);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
