// Stand-in for the host program's file chosen for the compose box (name, size, kind, path).
package us.zoom.proguard;

public class FilePreviewInfo {
    private int fileType;
    private long fileSize;
    private String fileName = "";
    private String path = "";

    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
