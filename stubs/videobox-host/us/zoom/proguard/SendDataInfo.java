// Stand-in for the host program's a draft handed to the meeting chat's compose box: its attachments.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.LinkedHashMap;
import java.util.List;

public class SendDataInfo {
    private final List<ZMsgProtos.FontStyleItem> fontStyleItems;
    private final LinkedHashMap<String, SelectedImageInfo> imageInfoMap;
    private final boolean videoAsImage;

    public SendDataInfo(List<ZMsgProtos.FontStyleItem> fontStyleItems, LinkedHashMap<String, SelectedImageInfo> imageInfoMap, boolean videoAsImage) {
        this.fontStyleItems = fontStyleItems;
        this.imageInfoMap = imageInfoMap;
        this.videoAsImage = videoAsImage;
    }

    public List<ZMsgProtos.FontStyleItem> getFontStyleItems() { return fontStyleItems; }
    public LinkedHashMap<String, SelectedImageInfo> getImageInfoMap() { return imageInfoMap; }
    public boolean isVideoAsImage() { return videoAsImage; }
}
