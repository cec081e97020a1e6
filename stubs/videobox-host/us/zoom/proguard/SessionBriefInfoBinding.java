// Stand-in for the host program's view binding of the chat title (layout session_brief_info).
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.videomeetings.R;

public final class SessionBriefInfoBinding {
    private final ConstraintLayout root;
    public final ImageView ivPrivateChannel;
    public final ImageView ivMuted;
    public final ImageView ivEncrypted;
    public final TextView txtSessionListExternal;
    public final TextView txtSessionListClassification;

    /**
     * A view missing from the layout leaves its field null in this stub, unlike a generated
     * Android view binding, whose bind throws a NullPointerException naming the missing id.
     */
    private SessionBriefInfoBinding(ConstraintLayout root) {
        this.root = root;
        ivPrivateChannel = root.findViewById(R.id.ivPrivateChannel);
        ivMuted = root.findViewById(R.id.ivMuted);
        ivEncrypted = root.findViewById(R.id.ivEncrypted);
        txtSessionListExternal = root.findViewById(R.id.txtSessionListExternal);
        txtSessionListClassification = root.findViewById(R.id.txtSessionListClassification);
    }

    public ConstraintLayout getRoot() { return root; }

    /** With attachToParent the layout's views go into parent (a merge-free ConstraintLayout child). */
    public static SessionBriefInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.session_brief_info, parent, false);
        if (attachToParent) parent.addView(view);
        return new SessionBriefInfoBinding((ConstraintLayout) view);
    }
}
