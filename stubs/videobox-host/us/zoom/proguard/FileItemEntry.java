// Stand-in for the host program's file card of the compose-box attachment strip.
package us.zoom.proguard;

public class FileItemEntry extends BaseItemEntry {
    private final FilePreviewInfo file;
    private final FilePreviewView.IClickListener clickListener;

    public FileItemEntry(FilePreviewInfo file, FilePreviewView.IClickListener clickListener) {
        this.file = file;
        this.clickListener = clickListener;
    }

    public FilePreviewInfo getFile() { return file; }
    public FilePreviewView.IClickListener getClickListener() { return clickListener; }
}
