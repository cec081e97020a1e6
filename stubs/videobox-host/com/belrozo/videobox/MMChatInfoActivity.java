// Stand-in for the host program's chat info screen activity.
package com.belrozo.videobox;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;

import us.zoom.uicommon.activity.ZMActivity;

public class MMChatInfoActivity extends ZMActivity {
    public static void showGroupInfo(Fragment from, String groupId, int requestCode) {
        if (from.getActivity() == null) return;
        from.startActivityForResult(new Intent(from.getActivity(), MMChatInfoActivity.class).putExtra("groupId", groupId).putExtra("isGroup", true), requestCode);
    }

    public static void showBuddyInfo(ZMActivity from, ZmBuddyMetaInfo buddy, String buddyJid, int requestCode) {
        from.startActivityForResult(new Intent(from, MMChatInfoActivity.class).putExtra("buddyId", buddyJid), requestCode);
    }
}
