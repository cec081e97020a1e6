// Stand-in for the host program's picture or video card loaded through Glide.
package us.zoom.proguard;

import com.bumptech.glide.RequestManager;

import java.io.File;

public abstract class AbstractImageItemEntry extends BaseImageItemEntry {
    protected final String path;
    protected final RequestManager glide;
    protected final int placeholderRes;
    protected final int errorRes;
    protected final boolean isVideo;

    protected AbstractImageItemEntry(String path, RequestManager glide, int placeholderRes, int errorRes, boolean isVideo) {
        this.path = path;
        this.glide = glide;
        this.placeholderRes = placeholderRes;
        this.errorRes = errorRes;
        this.isVideo = isVideo;
    }

    public String getPath() { return path; }
    public RequestManager getGlide() { return glide; }
    public int getPlaceholderRes() { return placeholderRes; }
    public int getErrorRes() { return errorRes; }
    public boolean isVideo() { return isVideo; }

    @Override
    public int getDisplayType() { return isVideo ? DISPLAY_VIDEO : DISPLAY_IMAGE; }

    /** The file is there to be sent (a content address counts as there). */
    public boolean isReady() {
        if (path == null || path.isEmpty()) return false;
        return path.startsWith("content:") || new File(path).isFile();
    }
}
