// Stand-in for the host program's custom emoji helpers.
package us.zoom.proguard;

import java.io.InputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import android.net.Uri;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.content.Context;
import com.belrozo.videobox.view.mm.MMZoomFile;

public final class EmojiUtils {
    private EmojiUtils() {}

    /** Pictures of these kinds can be saved as custom emoji. */
    public static boolean isSupportedFile(MMZoomFile file) {
        if (file == null || file.getFileName() == null) return false;
        String name = file.getFileName().toLowerCase();
        return name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".jpg") || name.endsWith(".jpeg");
    }

    /** The mime type by extension; null when unknown. */
    public static String getMimeType(String path) {
        us.zoom.libtools.utils.ZmMimeTypeUtils.MimeTypeInfo info = us.zoom.libtools.utils.ZmMimeTypeUtils.getMimeTypeInfo(path);
        return info == null ? null : info.mimeType;
    }

    /** Writes the picture as JPEG (PNG for .png), lowering quality until it fits maxBytes. */
    static boolean compress(Bitmap bitmap, String dst, int maxBytes) {
        if (bitmap == null) return false;
        Bitmap.CompressFormat format = dst.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        for (int quality = 90; quality >= 10; quality -= 20) {
            try (FileOutputStream out = new FileOutputStream(dst)) {
                if (!bitmap.compress(format, quality, out)) return false;
            } catch (IOException e) {
                return false;
            }
            if (new java.io.File(dst).length() <= maxBytes || format == Bitmap.CompressFormat.PNG) return true;
        }
        return true;
    }

    public static boolean compressImage(String src, String dst, int maxBytes) { return compress(BitmapFactory.decodeFile(src), dst, maxBytes); }

    public static boolean compressImageFromUri(Context context, Uri uri, String dst, int maxBytes) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return compress(BitmapFactory.decodeStream(in), dst, maxBytes);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
