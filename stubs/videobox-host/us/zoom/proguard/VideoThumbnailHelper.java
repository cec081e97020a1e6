// Stand-in for the host program's video thumbnail writer.
package us.zoom.proguard;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

public final class VideoThumbnailHelper {
    private VideoThumbnailHelper() {}

    /** Writes a JPEG frame of the video, scaled into maxWidth x maxHeight; false when no frame can be read. */
    public static boolean createThumbnail(String videoPath, String outPath, int maxWidth, int maxHeight, int quality) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) return false;
        float scale = Math.min(1f, Math.min(maxWidth / (float) frame.getWidth(), maxHeight / (float) frame.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(1, (int) (frame.getWidth() * scale)), Math.max(1, (int) (frame.getHeight() * scale)), true);
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
