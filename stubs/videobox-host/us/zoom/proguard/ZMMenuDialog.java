// Stand-in for the host program's context menu dialog with a title view.
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ZMMenuDialog extends DialogFragment {
    private View titleView;
    private CharSequence title;
    private BaseAdapter adapter;
    private OnContextMenuClickListener listener;

    public static class Builder {
        private final ZMMenuDialog d = new ZMMenuDialog();

        public Builder(Context context) {}

        public Builder setTitleView(View v) { d.titleView = v; return this; }
        public Builder setTitle(CharSequence v) { d.title = v; return this; }
        public Builder setAdapter(BaseAdapter a, OnContextMenuClickListener l) { d.adapter = a; d.listener = l; return this; }
        public ZMMenuDialog build() { return d; }
        public ZMMenuDialog create() { return d; }
    }

    public void show(FragmentManager manager) { show(manager, "ZMMenuDialog"); }

    public void showDialog(FragmentManager manager) { show(manager); }

    /** Picks a row, as a tap does. */
    public void performItemClick(int position) {
        if (listener != null) listener.onContextMenuClick(null, position);
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(requireContext());
        if (titleView != null) b.setCustomTitle(titleView); else b.setTitle(title);
        if (adapter != null) b.setAdapter(adapter, (dialog, which) -> performItemClick(which));
        return b.create();
    }
}
