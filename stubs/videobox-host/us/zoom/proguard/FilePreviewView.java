// Stand-in for the host program's file card view: the file's name and size, tap to open, action button.
package us.zoom.proguard;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FilePreviewView extends LinearLayout {
    private final MessengerInstance inst;
    private final TextView name;
    private final TextView size;
    private final Button action;
    private IClickListener listener;
    private FilePreviewInfo file;

    public interface IClickListener {
        void onFileClick(android.view.View view, FilePreviewInfo file);

        void onFileAction(FilePreviewInfo file);
    }

    public FilePreviewView(Context context, MessengerInstance inst) {
        super(context);
        this.inst = inst;
        setOrientation(VERTICAL);
        name = new TextView(context);
        size = new TextView(context);
        action = new Button(context);
        action.setText("\u00d7");
        addView(name);
        addView(size);
        addView(action);
        setOnClickListener(v -> {
            if (listener != null) listener.onFileClick(v, file);
        });
        action.setOnClickListener(v -> {
            if (listener != null) listener.onFileAction(file);
        });
    }

    public MessengerInstance getMessengerInst() { return inst; }

    public void setIClickListener(IClickListener listener) { this.listener = listener; }

    public void bindFile(FilePreviewInfo file) {
        this.file = file;
        name.setText(file == null ? "" : file.getFileName());
        size.setText(file == null ? "" : Formatter.formatShortFileSize(getContext(), file.getFileSize()));
    }
}
