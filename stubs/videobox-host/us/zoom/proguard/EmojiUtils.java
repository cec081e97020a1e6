// Stand-in for the host program's custom emoji helpers.
package us.zoom.proguard;

import com.belrozo.videobox.view.mm.MMZoomFile;

public final class EmojiUtils {
    private EmojiUtils() {}

    /** Pictures of these kinds can be saved as custom emoji. */
    public static boolean isSupportedFile(MMZoomFile file) {
        if (file == null || file.getFileName() == null) return false;
        String name = file.getFileName().toLowerCase();
        return name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".jpg") || name.endsWith(".jpeg");
    }
}
