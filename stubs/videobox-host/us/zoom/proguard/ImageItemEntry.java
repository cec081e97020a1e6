// Stand-in for the host program's picture or video chosen for the compose box.
package us.zoom.proguard;

import com.bumptech.glide.RequestManager;

public class ImageItemEntry extends AbstractImageItemEntry {
    private final int mediaType;
    private final Integer maxSize;
    private final ImageItemCallback callback;

    public ImageItemEntry(String path, RequestManager glide, int placeholderRes, int errorRes, int mediaType, boolean isVideo,
                          Integer maxSize, ImageItemCallback callback) {
        super(path, glide, placeholderRes, errorRes, isVideo);
        this.mediaType = mediaType;
        this.maxSize = maxSize;
        this.callback = callback;
    }

    public int getMediaType() { return mediaType; }
    /** Largest side in pixels the preview is loaded at; null for the view's size. */
    public Integer getMaxSize() { return maxSize; }
    public ImageItemCallback getCallback() { return callback; }
}
