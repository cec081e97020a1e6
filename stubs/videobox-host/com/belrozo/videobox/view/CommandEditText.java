// Stand-in for the host program's compose field that keeps mentions, commands and channel names as spans.
package com.belrozo.videobox.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import us.zoom.proguard.MentionItem;
import us.zoom.proguard.MentionSpanInfo;

public class CommandEditText extends EditText {
    public enum SendMsgType { MESSAGE, SLASH_COMMAND, GIPHY }

    /** The span object kept in the text; its place is read back from the text. */
    private static final class CommandSpan {
        final String jid;
        final String label;
        final int type;

        CommandSpan(String jid, String label, int type) {
            this.jid = jid;
            this.label = label;
            this.type = type;
        }
    }

    public CommandEditText(Context context) { super(context); }

    public CommandEditText(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Marks label, found in the text at start, as a span of the given type (1 command, 2 contact, 3 channel) for jid. */
    public void addCommandSpan(int type, String label, String extra, String jid, int start) {
        Editable text = getText();
        if (start < 0 || start + label.length() > text.length()) return;
        text.setSpan(new CommandSpan(jid, label, type), start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void insertCommandSpan(int type, String label, String extra, String jid, int start) { addCommandSpan(type, label, extra, jid, start); }

    public List<MentionSpanInfo> getSpans(int type) { return getSpansIn(getText(), type); }

    /** The spans of a type in a text, in text order. */
    public List<MentionSpanInfo> getSpansIn(Spanned text, int type) {
        List<MentionSpanInfo> list = new ArrayList<>();
        if (text == null) return list;
        CommandSpan[] spans = text.getSpans(0, text.length(), CommandSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        for (CommandSpan s : spans) {
            if (s.type == type) list.add(new MentionSpanInfo(s.jid, s.label, s.type, text.getSpanStart(s), text.getSpanEnd(s)));
        }
        return list;
    }

    public List<MentionItem> getMentionItems(int type) {
        List<MentionItem> list = new ArrayList<>();
        for (MentionSpanInfo s : getSpans(type)) list.add(new MentionItem(s.getJid(), s.getLabel(), s.getType(), s.getStart(), s.getEnd()));
        return list;
    }

    /** "/giphy ..." is a giphy search; a text starting with a robot command span is a slash command, when commands may be sent. */
    public SendMsgType getSendMsgType(String sessionId, boolean allowCommand) {
        String s = getText().toString().trim();
        if (s.startsWith("/giphy")) return SendMsgType.GIPHY;
        List<MentionSpanInfo> commands = getSpans(1);
        if (allowCommand && !commands.isEmpty() && commands.get(0).getStart() == 0) return SendMsgType.SLASH_COMMAND;
        return SendMsgType.MESSAGE;
    }

    public List<MentionItem> getMentionItemsIn(Spanned text, int type) {
        List<MentionItem> list = new ArrayList<>();
        for (MentionSpanInfo s : getSpansIn(text, type)) list.add(new MentionItem(s.getJid(), s.getLabel(), s.getType(), s.getStart(), s.getEnd()));
        return list;
    }
}
