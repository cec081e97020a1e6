// Stand-in for the host program's a picture picked for the meeting chat, with its size.
package us.zoom.proguard;

public class SelectedImageInfo {
    private final String path;
    private final int width;
    private final int height;

    public SelectedImageInfo(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() { return path; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
