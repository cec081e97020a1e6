// Stand-in for the host program's shared-file record of the chat engine.
package com.belrozo.videobox.view.mm;

public class MMZoomFile {
    private final String webId;
    private final String fileName;
    private final long fileSize;

    public MMZoomFile(String webId, String fileName, long fileSize) {
        this.webId = webId;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getWebID() { return webId; }
    public String getFileName() { return fileName; }
    public long getFileSize() { return fileSize; }
}
