// Stand-in for the host program's what a blocked send puts back into the compose box.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.LinkedHashMap;
import java.util.List;

public class InputRestoreData {
    private CharSequence text;
    private List<String> files;
    private List<String> images;
    private List<ZMsgProtos.ChatAppMessagePreviewV2> previews;
    private LinkedHashMap<String, GiphyPreviewItem> previewMap;

    public CharSequence getText() { return text; }
    public List<String> getFiles() { return files; }
    public List<String> getImages() { return images; }
    public List<ZMsgProtos.ChatAppMessagePreviewV2> getPreviews() { return previews; }
    public LinkedHashMap<String, GiphyPreviewItem> getPreviewMap() { return previewMap; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private final InputRestoreData d = new InputRestoreData();
        public Builder text(CharSequence v) { d.text = v; return this; }
        public Builder files(List<String> v) { d.files = v; return this; }
        public Builder images(List<String> v) { d.images = v; return this; }
        public Builder previews(List<ZMsgProtos.ChatAppMessagePreviewV2> v) { d.previews = v; return this; }
        public Builder previewMap(LinkedHashMap<String, GiphyPreviewItem> v) { d.previewMap = v; return this; }
        public InputRestoreData build() { return d; }
    }
}
