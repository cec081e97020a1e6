// Stand-in for the host program's builder of a context menu dialog.
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ContextMenuDialogBuilder {
    private final Context context;
    private ContextMenuAdapter<?> adapter;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private ContextMenuDialogBuilder(Context context) { this.context = context; }

    public static ContextMenuDialogBuilder create(Context context) { return new ContextMenuDialogBuilder(context); }

    public ContextMenuDialogBuilder setAdapter(ContextMenuAdapter<?> adapter, OnItemClickListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        return this;
    }

    public ContextMenuDialog build() {
        ContextMenuDialog dialog = new ContextMenuDialog();
        dialog.adapter = adapter;
        dialog.listener = listener;
        return dialog;
    }

    /** The menu as a dialog fragment; a tap runs the listener and closes it. */
    public static class ContextMenuDialog extends DialogFragment {
        ContextMenuAdapter<?> adapter;
        OnItemClickListener listener;

        public void show(FragmentManager manager) { show(manager, "ContextMenuDialog"); }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (adapter == null) {
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            ListView list = new ListView(requireContext());
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) listener.onItemClick(view, position);
                dismissAllowingStateLoss();
            });
            return new AlertDialog.Builder(requireContext()).setView(list).create();
        }
    }
}
