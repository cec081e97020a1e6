// Stand-in for the host program's text styles and attachments of an outgoing message, in the meeting module.
package us.zoom.proguard;

import android.content.Context;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class FontStyleUtils {
    private FontStyleUtils() {}

    public static ZMsgProtos.FontStyle parseFontStyle(CharSequence text, Object unused, ZoomMessenger m) { return FontStyleHelper.getFontStyle(text, unused, m); }

    public static void collectStyleItems(CharSequence text, List<ZMsgProtos.FontStyleItem> out, int start, MessengerInstance inst) {
        FontStyleHelper.appendStyleItems(text, out, start, inst);
    }

    public static void collectAttachmentItems(Context context, List<ZMsgProtos.FontStyleItem> out, List<ZMsgProtos.FontStyleItem> pending,
                                              List<String> images, List<String> files, int start, LinkedHashMap<String, SelectedImageInfo> infos, MessengerInstance inst) {
        FontStyleHelper.appendAttachmentItems(context, out, pending, images, files, start, new LinkedHashMap<>(), inst);
    }
}
