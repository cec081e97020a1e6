// Stand-in for the host program's picture card of the attachment strip.
package us.zoom.proguard;

public abstract class BaseImageItemEntry extends BaseItemEntry {
    public static final int DISPLAY_IMAGE = 1;
    public static final int DISPLAY_VIDEO = 2;

    /** 1 for a still picture, 2 for a video. */
    public abstract int getDisplayType();
}
