// Stand-in for the host program's popup listing what the compose box can insert (robot commands, mentions, channels, emoji).
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

public class CommandPopupWindow extends PopupWindow {
    public interface OnCommandClickListener {
        /** item is the picked entry; start is where the typed trigger starts, insertIndex the cursor. */
        void onCommandClick(Object item, int start, int insertIndex);
    }

    /** A robot command: type 5 is a command with a prefix to strip. */
    public static class CommandItem {
        private final int type;
        private final String prefix;
        private final IMProtos.RobotCommand command;
        private final String jid;

        public CommandItem(int type, String prefix, IMProtos.RobotCommand command, String jid) {
            this.type = type;
            this.prefix = prefix;
            this.command = command;
            this.jid = jid;
        }

        public int getType() { return type; }
        public String getCommandName() { return prefix; }
        public String getPrefix() { return prefix; }
        public IMProtos.RobotCommand getCommandInfo() { return command; }
        public IMProtos.RobotCommand getRobotCommand() { return command; }
        public String getExtra() { return jid; }
        public String getJid() { return jid; }

        @Override public String toString() { return prefix; }
    }

    private static final char[] TRIGGERS = {0, '/', '@', '#', ':'};

    protected final Context context;
    protected final View anchor;
    protected final List<Object> items = new ArrayList<>();
    /** 1 commands, 2 contacts, 3 channels, 4 emoji. */
    protected int kind;
    private OnCommandClickListener listener;
    private final ListView list;

    public CommandPopupWindow(Context context, View anchor) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        list = new ListView(context);
        setContentView(list);
        setFocusable(false);
    }

    public void setOnCommandClickListener(OnCommandClickListener l) { listener = l; }

    public List<Object> getItems() { return items; }

    /** Picks the item at a position, as a tap on its row does. */
    public void performItemClick(int position) {
        if (position < 0 || position >= items.size()) return;
        int cursor = 0;
        int start = 0;
        if (anchor instanceof EditText) {
            EditText edit = (EditText) anchor;
            cursor = Math.max(0, edit.getSelectionStart());
            char trigger = kind > 0 && kind < TRIGGERS.length ? TRIGGERS[kind] : 0;
            start = Math.max(0, edit.getText().toString().lastIndexOf(trigger, Math.max(0, cursor - 1)));
        }
        if (listener != null) listener.onCommandClick(items.get(position), start, cursor);
        dismiss();
    }

    public void showPopup() {
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> performItemClick(position));
        if (anchor != null && anchor.getWindowToken() != null) showAsDropDown(anchor);
    }
}
