// Stand-in for the host program's base fragment of the chat and thread screens: the session, its message list, header and compose box.
package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.util.MMMessageListHelper;
import com.belrozo.videobox.view.mm.MMContentMessageAnchorInfo;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMThreadsRecyclerView;
import com.belrozo.videobox.view.mm.MMZoomFile;
import com.belrozo.videobox.view.mm.ZMScheduledMessageBannerView;
import com.belrozo.videobox.view.mm.sticker.PMCStickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.BaseChatFragment;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ContextMenuAdapter;
import us.zoom.proguard.EmojiReaction;
import us.zoom.proguard.MeetingEventManager;
import us.zoom.proguard.MenuItem2;
import us.zoom.proguard.MenuItem3;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;
import us.zoom.proguard.PersistentMeetingInfo;
import us.zoom.proguard.SessionActionItem;
import us.zoom.proguard.TemplateData;
import us.zoom.proguard.ZMDialogHelper;
import us.zoom.proguard.ZMMenuDialog;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

public abstract class MMBaseChatFragment extends BaseChatFragment
        implements View.OnClickListener, MMChatInputFragment.OnChatInputListener, ZoomMessenger.IMessageListener {

    /** Reminders set on messages of this chat. */
    public static class ReminderHelper {
        private final List<String> reminders = new ArrayList<>();

        public List<String> getReminders() { return reminders; }
        public int getMaxReminderCount() { return 20; }
        /** The preselected delay of a new reminder (0: in 20 minutes). */
        public Integer getDefaultSelectedTime(String sessionId, long serverTime) { return 0; }
    }

    public static class ChatNavigator {
        private final ReminderHelper reminderHelper = new ReminderHelper();

        public ReminderHelper getReminderHelper() { return reminderHelper; }
    }

    /** Opens the links of messages that point into the host ("zoommtg://"). */
    public class DeepLinkViewModel {
        public boolean isEnabled() { return true; }

        public void openDeepLink(String link) {
            if (getActivity() != null && link != null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    /** The list's actions on numbers found in messages. */
    public static class MessageActions {
        public void callPhoneNumber(Fragment from, String number) {
            if (from.getActivity() != null) from.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }
    }

    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    protected final Map<CharSequence, Long> timestampMap = new HashMap<>();
    protected final ChatNavigator chatNavigator = new ChatNavigator();
    protected final DeepLinkViewModel deepLinkViewModel = new DeepLinkViewModel();
    protected final MessageActions adapter = new MessageActions();
    protected final PMCStickerView stickerHelper = new PMCStickerView();
    protected String sessionId;
    protected String buddyJid;
    protected String groupId;
    protected String scheduledDraftId;
    protected String mFallbackName;
    protected boolean isGroup;
    protected boolean isE2EChat;
    protected boolean isPmcSession;
    protected boolean isContactOrGroup;
    protected boolean isLoadingMore;
    protected boolean isFirstLoad = true;
    protected ZmBuddyMetaInfo buddyMetaInfo;
    protected MMContentMessageAnchorInfo anchorInfo;
    protected MMChatInputFragment chatInputFragment;
    protected MMThreadsRecyclerView threadsRecyclerView;
    protected MMMessageListHelper chatSessionHelper;
    protected MMMessageItem currentMessage;
    protected ZMKeyboardDetector keyboardDetector;

    // ---- what each chat screen decides ----
    public abstract MessengerInstance getMessengerInst();
    public abstract NavContext2 getNavContext();
    public abstract ChatOption getChatOption();
    protected abstract String getSessionId();
    protected abstract View createHeaderView(ViewGroup container);
    protected abstract MMMessageListHelper getMessageBuilder();
    protected abstract ZoomChatSession getChatSession(ZoomMessenger messenger);
    protected abstract ZoomChatSession getOrCreateChatSession(ZoomMessenger messenger);
    protected abstract void handleMessageId(String sessionId);
    protected abstract String getLogTag();

    // ---- hooks ----
    protected void onBeforeLoad() {}
    protected int getLayoutId() { return 0; }
    protected void refreshMessageItem(MMMessageItem item) {}
    protected void initViews() {}
    protected void onAfterChange() {}
    public void refreshAll() {}
    public void onMessageItemReady(MMMessageItem item) {}
    protected void loadMoreMessages() {}
    protected void refreshUnreadState() {}
    protected void openDeepLink(String deepLink) {}
    protected void onChatLoaded() {}
    protected void updateEmptyView() {}
    protected void onViewAttached(View view) {}
    protected void onViewDetached(View view) {}
    protected TemplateData createTemplateData(String sourceUrl, String json) { return null; }
    protected void onViewClicked(View v) {}
    public boolean canHandleJid(String jid) { return false; }
    protected void updateSessionInfo(String sessionId, String displayName) {}
    public boolean canReplyTo(MMMessageItem item) { return false; }
    public void onClickAddReactionLabel(View view, MMMessageItem item) {}
    protected boolean isMessageSupported(ZoomMessage message) { return true; }
    public void onMessageSelected(MMMessageItem item) {}
    protected boolean canHandleFragmentAction(Fragment fragment, MMMessageItem item, EmojiReaction reaction) { return false; }
    protected void onViewStateChanged(boolean insertPmcSysMessage, boolean unbindPmcSysMessage) {}
    protected void onInputStateChanged(boolean inputState, PersistentMeetingInfo info) {}
    protected void onOpenTeamChat(IMProtos.PMCOpenTeamChatInfo info) {}
    protected void onCheckInTeamChatResult(ZMsgProtos.PMCCheckInTeamChatRespResult result) {}
    protected void onOpenTeamChatResult(ZMsgProtos.PMCOpenTeamChatRespResult result) {}
    protected void onTeamChatUpdated(ZMsgProtos.PMCTeamChatUpdatedInfo info) {}
    public void onTabChanged(int tabIndex) {}
    public void onFragmentDisappear() {}
    protected void refreshChatView() {}
    protected void updateMessageState(MMMessageItem item, String replyInfo, boolean showKeyboard) {}
    protected ArrayList<MenuItem3> getMessageActions(FragmentActivity activity, MMMessageItem item) { return new ArrayList<>(); }
    protected List<MenuItem2> getFileActions(MMMessageItem item, FragmentActivity activity, MMZoomFile file) { return new ArrayList<>(); }
    protected void onConfigChanged(Configuration config) {}
    public void onClickReactionLabel(View view, MMMessageItem item, EmojiReaction reaction, boolean isHad) {}
    public void onMessageItemClick(View view, int position, MMMessageItem item, CharSequence emoji) {}
    protected ArrayList<SessionActionItem> getSessionActions(FragmentActivity activity, String jid) { return new ArrayList<>(); }

    // ---- the screen ----
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        isGroup = args.getBoolean("isGroup");
        groupId = args.getString("groupId");
        buddyJid = args.getString("buddyId");
        scheduledDraftId = args.getString("arg_scheduled_draft_id");
        sessionId = isGroup ? groupId : buddyJid;
        ZoomMessenger m = getMessengerInst().getZoomMessenger();
        if (!isGroup && m != null) buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(m.getBuddyWithJID(buddyJid), getMessengerInst());

        android.content.Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createHeaderView(root));
        keyboardDetector = new ZMKeyboardDetector(c);
        root.addView(keyboardDetector, new LinearLayout.LayoutParams(0, 0));
        ViewStub tips = new ViewStub(c);
        tips.setId(R.id.tipsViewStub);
        root.addView(tips);
        LinearLayout tipLayout = new LinearLayout(c);
        tipLayout.setId(R.id.schedule_tip_layout);
        tipLayout.setVisibility(View.GONE);
        TextView tipText = new TextView(c);
        tipText.setId(R.id.schedule_tip_textview);
        tipLayout.addView(tipText);
        root.addView(tipLayout);
        ZMScheduledMessageBannerView banner = new ZMScheduledMessageBannerView(c);
        banner.setId(R.id.scheduled_message_banner_view);
        root.addView(banner);
        threadsRecyclerView = new MMThreadsRecyclerView(c);
        root.addView(threadsRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        FrameLayout actions = new FrameLayout(c);
        actions.setId(R.id.panelActions);
        root.addView(actions);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZoomMessenger m = getMessengerInst().getZoomMessenger();
        if (m != null) {
            chatSessionHelper = getMessageBuilder();
            ZoomChatSession session = isGroup ? getChatSession(m) : getOrCreateChatSession(m);
            if (session != null) sessionId = session.getSessionId();
            isE2EChat = getMessengerInst().isE2EChat(sessionId);
            threadsRecyclerView.setSession(getMessengerInst(), getNavContext(), sessionId, isGroup);
            threadsRecyclerView.reloadMessages(true);
            m.addMessageListener(this);
        }
        initViews();
        handleMessageId(sessionId);
        refreshUnreadState();
        onBeforeLoad();
        onViewAttached(view);
        updateEmptyView();
        onAfterChange();
        isFirstLoad = false;
    }

    @Override
    public void onDestroyView() {
        ZoomMessenger m = getMessengerInst().getZoomMessenger();
        if (m != null) m.removeMessageListener(this);
        if (getView() != null) onViewDetached(getView());
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onConfigChanged(newConfig);
    }

    @Override
    public void onClick(View v) { onViewClicked(v); }

    /** A message the engine added to this session joins the list. */
    @Override
    public void onMessageAdded(String sessionId, ZoomMessage message) {
        if (threadsRecyclerView != null && sessionId != null && sessionId.equals(this.sessionId)) {
            threadsRecyclerView.addMessage(message);
        }
    }

    @Override public void onPopupShown(String sessionId, int kind) {}
    @Override public void onMessageSent(String sessionId, String messageId) {}
    @Override public void onCommentSent(String sessionId, String threadId, String messageId) {}

    // ---- the session's state ----
    protected ZoomGroup group() {
        ZoomMessenger m = getMessengerInst().getZoomMessenger();
        return m == null || !isGroup ? null : m.getGroupById(groupId);
    }

    protected ZoomBuddy buddy() {
        ZoomMessenger m = getMessengerInst().getZoomMessenger();
        return m == null || isGroup ? null : m.getBuddyWithJID(buddyJid);
    }

    /** The group's name, the contact's name, or the fallback (a phone number). */
    protected String getDisplayTitle() {
        ZoomGroup g = group();
        if (g != null) return g.getChatTopicDisplayNameListHelper(false, 3);
        ZoomBuddy b = buddy();
        return b != null && b.getScreenName() != null ? b.getScreenName() : mFallbackName;
    }

    /** The first member names of a group without a name; null otherwise. */
    protected IMProtos.MucNameList getGroupTopicNameList(boolean unused, int max) {
        ZoomGroup g = group();
        return g == null || (g.getGroupName() != null && !g.getGroupName().isEmpty()) ? null : g.getGroupTopicNameList(max);
    }

    protected void refreshGroupInfo() {
        ZoomGroup g = group();
        isPmcSession = g != null && g.getPersistentMeetingInfo(false) != null;
    }

    protected boolean isAnnouncementGroup() { ZoomGroup g = group(); return g != null && g.isBroadcast(); }
    protected boolean isGroupAdmin() { ZoomGroup g = group(); return g != null && g.isGroupOwner(); }
    /** Archived channels take no new messages. */
    protected boolean canAnnounce() { ZoomGroup g = group(); return g == null || !g.isArchiveChannel(); }
    protected boolean canChatWithBuddy() { ZoomBuddy b = buddy(); return b == null || b.isContactCanChat(); }
    protected boolean isAuditRobotChat() { ZoomBuddy b = buddy(); return b != null && b.isRobot() && !b.isContactCanChat(); }
    protected boolean isUniversalChannel(String sessionId) { ZoomGroup g = group(); return g != null && g.isSpotChannel(); }
    /** The licence for universal channels: this host holds none. */
    protected boolean hasMioLicense() { return false; }
    protected String getFragmentResultTargetId() { return getClass().getName(); }

    protected boolean isMessageMarkedUnread(MMMessageItem item) {
        ZoomMessenger m = getMessengerInst().getZoomMessenger();
        ZoomChatSession s = m == null ? null : m.getSessionById(sessionId);
        return s != null && s.isMessageMarkUnread(item.messageId);
    }

    protected boolean isStarredMessage(MMMessageItem item) { return item.isStarred; }

    protected boolean isPinnedMessage(String messageId) {
        MMMessageItem item = threadsRecyclerView == null ? null : threadsRecyclerView.findMessageItem(messageId);
        return item != null && item.isPinned;
    }

    /** True when I have not reacted with this emoji yet. */
    protected boolean isSequenceInMessageItem(MMMessageItem item, CharSequence emoji) {
        return item.reactions.containsKey(emoji.toString());
    }

    protected void joinPersistentMeeting() { MeetingEventManager.getInstance().notifyNewCall(groupId, 2); }

    /** Long press on a message offers its reactions: the message is marked as the current one. */
    protected void onLongClickAddReaction(View view, MMMessageItem item) {
        currentMessage = item;
        if (threadsRecyclerView != null) threadsRecyclerView.updateMessage(item);
    }

    /** A short "+1" or "-1" over the reacted row. */
    protected void showFloatingTextView(View anchor, int position, boolean added) {
        if (anchor != null) anchor.setContentDescription(added ? "+1" : "-1");
    }

    protected void showReactionLimitDialog() {
        if (getActivity() != null) ZMDialogHelper.showMessage(getActivity(), "You can't add more reactions to this message.");
    }

    protected void showLinkMenu(String link) { showSessionActions(link); }

    protected void showMeetingNoMenu(String number) { showSessionActions(number); }

    private void showSessionActions(String jid) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        ArrayList<SessionActionItem> items = getSessionActions(activity, jid);
        new ZMMenuDialog.Builder(activity).setTitle(jid).setAdapter(new ContextMenuAdapter<>(activity, items), (v, position) -> {}).build()
                .show(getChildFragmentManager());
    }
}
