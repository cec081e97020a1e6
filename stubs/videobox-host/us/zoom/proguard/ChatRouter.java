// Stand-in for the host program's router that opens chats and threads.
package us.zoom.proguard;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.IMThreadsFragment;
import com.belrozo.videobox.model.ThreadUnreadInfo;
import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.view.mm.MMMessageItem;

import us.zoom.uicommon.activity.ZMActivity;

public final class ChatRouter {
    private ChatRouter() {}

    private static Bundle chatArgs(boolean isGroup, String id) {
        Bundle b = new Bundle();
        b.putBoolean("isGroup", isGroup);
        b.putString(isGroup ? "groupId" : "buddyId", id);
        return b;
    }

    private static Bundle threadArgs(boolean isGroup, String id, String threadId, ThreadUnreadInfo info) {
        Bundle b = chatArgs(isGroup, id);
        b.putString("threadId", threadId);
        b.putSerializable("threadUnreadInfo", info);
        return b;
    }

    public static void openBuddyChat(ZMActivity activity, ZoomBuddy buddy, Intent extra, boolean anim, boolean clearTop) {
        activity.startActivity(SimpleActivity.newIntent(activity, IMThreadsFragment.class.getName(), chatArgs(false, buddy.getJid())));
    }

    public static void openGroupChat(ZMActivity activity, String groupId, Intent extra, boolean anim, boolean clearTop) {
        activity.startActivity(SimpleActivity.newIntent(activity, IMThreadsFragment.class.getName(), chatArgs(true, groupId)));
    }

    public static void openBuddyThread(Fragment from, ZmBuddyMetaInfo buddy, String buddyJid, String threadId, long svrTime, ThreadUnreadInfo info, int requestCode) {
        SimpleActivity.showForResult(from, ThreadCommentsFragment.class.getName(), threadArgs(false, buddyJid, threadId, info), requestCode);
    }

    public static void openGroupThread(Fragment from, String groupId, String threadId, long svrTime, Intent extra, ThreadUnreadInfo info, int requestCode) {
        SimpleActivity.showForResult(from, ThreadCommentsFragment.class.getName(), threadArgs(true, groupId, threadId, info), requestCode);
    }

    /** In the tablet layout the thread is shown beside the chat, through the manager's fragment result. */
    public static void showBuddyThread(FragmentManager manager, ZmBuddyMetaInfo buddy, String buddyJid, String threadId, ThreadUnreadInfo info) {
        if (manager != null) manager.setFragmentResult("tablet_chats_fragment_route", threadArgs(false, buddyJid, threadId, info));
    }

    public static void showGroupThread(FragmentManager manager, String groupId, String threadId, ThreadUnreadInfo info) {
        if (manager != null) manager.setFragmentResult("tablet_chats_fragment_route", threadArgs(true, groupId, threadId, info));
    }

    /** A reaction's detail screen: handled when the fragment is still shown. */
    public static boolean handleFragmentAction(Fragment fragment, MMMessageItem item, EmojiReaction reaction) {
        if (fragment == null || !fragment.isAdded() || item == null || reaction == null) return false;
        Bundle b = new Bundle();
        b.putString("messageId", item.messageId);
        b.putString("emoji", reaction.getEmoji());
        fragment.getParentFragmentManager().setFragmentResult("reaction_detail", b);
        return true;
    }
}
