// Stand-in for the host program's name and extension of a shared file.
package us.zoom.core.data;

public class FileInfo {
    private final String displayName;
    private final String ext;
    private final long size;

    public FileInfo(String displayName, String ext, long size) {
        this.displayName = displayName;
        this.ext = ext;
        this.size = size;
    }

    public String getDisplayName() { return displayName; }
    public String getExt() { return ext; }
    public long getSize() { return size; }
}
