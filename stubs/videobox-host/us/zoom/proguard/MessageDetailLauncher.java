// Stand-in for the host program's opener of a message's detail screen.
package us.zoom.proguard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.view.mm.MMMessageItem;

public final class MessageDetailLauncher {
    private MessageDetailLauncher() {}

    /** Posts the message to open to the fragment's parent manager as a fragment result. */
    public static void show(Fragment from, MMMessageItem item, String fromClass, boolean isGroup, String sessionId) {
        if (!from.isAdded() || item == null) return;
        Bundle b = new Bundle();
        b.putString("sessionId", sessionId);
        b.putString("messageId", item.messageId);
        b.putBoolean("isGroup", isGroup);
        b.putString("from", fromClass);
        from.getParentFragmentManager().setFragmentResult("message_detail", b);
    }
}
