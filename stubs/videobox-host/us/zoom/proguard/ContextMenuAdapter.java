// Stand-in for the host program's list adapter of a context menu.
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;

    public ContextMenuAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() { return items.size(); }

    @Override
    public T getItem(int position) { return position >= 0 && position < items.size() ? items.get(position) : null; }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = DimenUtils.dpToPx(context, 16f);
        view.setPadding(pad, pad, pad, pad);
        view.setText(String.valueOf(getItem(position)));
        return view;
    }
}
