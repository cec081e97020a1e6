// Stand-in for the host program's opener of a chat's info screen in the tablet layout.
package us.zoom.proguard;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;

public final class ChatInfoLauncher {
    private ChatInfoLauncher() {}

    public static void showGroupInfo(FragmentManager manager, String groupId, int requestCode, String resultTargetId) {
        if (manager == null) return;
        Bundle b = new Bundle();
        b.putString("groupId", groupId);
        b.putInt("requestCode", requestCode);
        manager.setFragmentResult(resultTargetId == null ? "chat_info" : resultTargetId, b);
    }

    public static void showBuddyInfo(FragmentManager manager, ZmBuddyMetaInfo buddy, String buddyJid, int requestCode, String resultTargetId) {
        if (manager == null) return;
        Bundle b = new Bundle();
        b.putString("buddyId", buddyJid);
        b.putInt("requestCode", requestCode);
        manager.setFragmentResult(resultTargetId == null ? "chat_info" : resultTargetId, b);
    }
}
