// Stand-in for the host program's thread comments screen (the thread named by the arguments groupId/buddyId and threadId).
package us.zoom.proguard;

public class ThreadCommentsFragment extends BaseChatFragment {
}
