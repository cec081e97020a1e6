// Stand-in for the host program's a draft picked to go on in the compose box.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

public class FileSelectResult {
    private final CharSequence content;
    private final String draftId;
    private final List<ZMsgProtos.ChatAppMessagePreview> previews;

    public FileSelectResult(CharSequence content, String draftId, List<ZMsgProtos.ChatAppMessagePreview> previews) {
        this.content = content;
        this.draftId = draftId;
        this.previews = previews;
    }

    public CharSequence getContent() { return content; }
    public String getDraftId() { return draftId; }
    public List<ZMsgProtos.ChatAppMessagePreview> getPreviews() { return previews; }
}
