// Stand-in for the host program's video thumbnail writer of the meeting module.
package us.zoom.proguard;

public final class VideoThumbnailUtils {
    private VideoThumbnailUtils() {}

    public static boolean createThumbnail(String videoPath, String outPath, int maxWidth, int maxHeight, int quality) {
        return VideoThumbnailHelper.createThumbnail(videoPath, outPath, maxWidth, maxHeight, quality);
    }
}
