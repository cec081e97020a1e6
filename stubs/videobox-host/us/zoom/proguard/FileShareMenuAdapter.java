// Stand-in for the host program's list adapter of the "send a file" menu.
package us.zoom.proguard;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public abstract class FileShareMenuAdapter extends ContextMenuAdapter<Object> {
    private final ArrayList<Object> entries = new ArrayList<>();

    public FileShareMenuAdapter(Context context) { super(context, new ArrayList<>()); }

    /** The picture of a chat-app entry; null for plain entries. */
    protected abstract String getChatAppShortCutPicture(Object item);

    public void addAll(Collection<?> items) {
        entries.addAll(items);
        notifyDataSetChanged();
    }

    @Override public int getCount() { return entries.size(); }

    @Override public Object getItem(int position) { return position >= 0 && position < entries.size() ? entries.get(position) : null; }
}
