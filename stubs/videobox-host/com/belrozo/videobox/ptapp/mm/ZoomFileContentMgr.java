// Stand-in for the host program's file store of the chat engine (files shared in sessions).
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZoomFileContentMgr {
    private int fileContentMgmtOption = 1;
    private final Map<String, MMZoomFile> files = new LinkedHashMap<>();

    /** 1 when files may be listed and managed. */
    public int getFileContentMgmtOption() { return fileContentMgmtOption; }
    public void setFileContentMgmtOption(int option) { this.fileContentMgmtOption = option; }

    public void addFile(MMZoomFile file) { files.put(file.getWebID(), file); }
    public MMZoomFile getFileWithWebFileID(String webId) { return webId == null ? null : files.get(webId); }
}
