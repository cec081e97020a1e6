// Stand-in for the host program's text styles and attachments of an outgoing message, as font-style items.
package us.zoom.proguard;

import android.content.Context;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

public final class FontStyleHelper {
    /** Bit flags of the item types: bold, italic, and an attached image or file. */
    public static final long TYPE_BOLD = 1;
    public static final long TYPE_ITALIC = 2;
    public static final long TYPE_IMAGE = 1L << 20;
    public static final long TYPE_FILE = 1L << 21;

    private FontStyleHelper() {}

    /** The bold and italic spans of the text; null when it has none. */
    public static ZMsgProtos.FontStyle getFontStyle(CharSequence text, Object unused, ZoomMessenger m) {
        java.util.ArrayList<ZMsgProtos.FontStyleItem> items = new java.util.ArrayList<>();
        if (text instanceof Spanned) {
            Spanned s = (Spanned) text;
            for (StyleSpan span : s.getSpans(0, s.length(), StyleSpan.class)) {
                long type = span.getStyle() == android.graphics.Typeface.ITALIC ? TYPE_ITALIC : TYPE_BOLD;
                items.add(new ZMsgProtos.FontStyleItem(type, s.getSpanStart(span), s.getSpanEnd(span), null, 0));
            }
        }
        return items.isEmpty() ? null : new ZMsgProtos.FontStyle(items);
    }

    /** Style items beyond getFontStyle's (links, code) are not kept by this host. */
    public static void appendStyleItems(CharSequence text, List<ZMsgProtos.FontStyleItem> out, int start, MessengerInstance inst) {
    }

    /** The pending items, then one item per image and per file, placed from start on. */
    public static void appendAttachmentItems(Context context, List<ZMsgProtos.FontStyleItem> out, List<ZMsgProtos.FontStyleItem> pending,
                                             List<String> images, List<String> files, int start, LinkedHashMap<String, GiphyPreviewItem> previews, MessengerInstance inst) {
        int pos = start;
        if (pending != null) for (ZMsgProtos.FontStyleItem p : pending) out.add(ZMsgProtos.FontStyleItem.newBuilder(p).setStartpos(pos).setEndpos(pos++).build());
        if (images != null) for (String path : images) out.add(new ZMsgProtos.FontStyleItem(TYPE_IMAGE, pos, pos++, path, new File(path).length()));
        if (files != null) for (String path : files) out.add(new ZMsgProtos.FontStyleItem(TYPE_FILE, pos, pos++, path, new File(path).length()));
    }
}
