// Stand-in for the host program's chat engine: contacts, sessions, groups, drafts, threads and chat settings, held in memory.
package com.belrozo.videobox.ptapp.mm;

import us.zoom.proguard.CommandPopupWindow;
import us.zoom.core.data.emoji.CommonEmoji;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import java.util.UUID;
import android.os.Looper;
import android.os.Handler;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ThreadDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds contacts, sessions, groups, blocked jids, listeners and policy flags in memory only,
 * mostly in insertion-ordered maps, and sends or stores nothing. setMyself and addSession also
 * register the given buddy, and getGroupById falls back to the group of the session with that id.
 * sendMessage returns null until setMyself has given a sender, and returns null when no session
 * has the bean's id. sendMessage and insertSystemMessage give each new message a random UUID as
 * its id and add it to its session. When notify is set, they post onMessageAdded to the main
 * looper over a copy of the listener list, so a listener may unregister while it is being told.
 * insertSystemMessage takes seconds, so 1700 becomes 1700000 ms. Several lookups return fixed
 * values: no file integrations, storage type 0, zero request counts and an empty trending-GIF
 * list. The Giphy calls only record their query.
 */
public class ZoomMessenger {
    private ZoomBuddy myself;
    private final Map<String, ZoomBuddy> buddies = new LinkedHashMap<>();
    private final Map<String, ZoomChatSession> sessions = new LinkedHashMap<>();
    private final Set<String> blocked = new HashSet<>();
    private final DraftMessageMgr draftMessageMgr = new DraftMessageMgr();
    private final ThreadDataProvider threadDataProvider = new ThreadDataProvider(this);
    private final NotificationSettingMgr notificationSettingMgr = new NotificationSettingMgr();
    private List<IMProtos.ChatToolbarSetting> toolbarSettings = new ArrayList<>();

    // settings, as the account's policy sets them
    private boolean draftsMessagesTabEnabled = true;
    private int e2eMyOption = 0;
    private boolean reminderFeatureEnabled = true;
    private boolean selectedChatEmojiEnabled = false;
    private boolean codeSnippetDisabled = false;
    private boolean allowAddExternalContactToPublicRoom = true;
    private int enableAddZappAccountTypeOption = 0;
    private boolean enableMultiChannelAdmins = false;
    private boolean inviteExternalUsersEnabled = false;

    // ---- contacts and sessions ----

    public ZoomBuddy getMyself() { return myself; }

    public void setMyself(ZoomBuddy myself) {
        this.myself = myself;
        if (myself != null) buddies.put(myself.getJid(), myself);
    }

    public void addBuddy(ZoomBuddy buddy) { buddies.put(buddy.getJid(), buddy); }

    public ZoomBuddy getBuddyWithJID(String jid) { return jid == null ? null : buddies.get(jid); }

    public void addSession(ZoomChatSession session) {
        sessions.put(session.getSessionId(), session);
        if (session.getSessionBuddy() != null) addBuddy(session.getSessionBuddy());
    }

    public void removeSession(String sessionId) { sessions.remove(sessionId); }

    public ZoomChatSession getSessionById(String sessionId) { return sessionId == null ? null : sessions.get(sessionId); }

    public ZoomChatSession findSessionById(String sessionId) { return getSessionById(sessionId); }

    public List<ZoomChatSession> getAllSessions() { return new ArrayList<>(sessions.values()); }

    public void blockUser(String jid, boolean block) {
        if (block) blocked.add(jid); else blocked.remove(jid);
    }

    public boolean isBuddyBlocked(String jid) { return jid != null && blocked.contains(jid); }

    // ---- parts ----

    public DraftMessageMgr getDraftMessageMgr() { return draftMessageMgr; }

    public ThreadDataProvider getThreadDataProvider() { return threadDataProvider; }

    public NotificationSettingMgr getNotificationSettingMgr() { return notificationSettingMgr; }

    public List<IMProtos.ChatToolbarSetting> getChatToolbarSettingList() { return Collections.unmodifiableList(toolbarSettings); }

    public void setChatToolbarSettingList(List<IMProtos.ChatToolbarSetting> list) { toolbarSettings = new ArrayList<>(list); }

    // ---- settings ----

    public boolean isDraftsMessagesTabEnabled() { return draftsMessagesTabEnabled; }
    public void setDraftsMessagesTabEnabled(boolean v) { draftsMessagesTabEnabled = v; }
    /** The user's end-to-end encryption option; 2 means every chat is encrypted. */
    public int e2eGetMyOption() { return e2eMyOption; }
    public void e2eSetMyOption(int v) { e2eMyOption = v; }
    public boolean isReminderFeatureEnabled() { return reminderFeatureEnabled; }
    public void setReminderFeatureEnabled(boolean v) { reminderFeatureEnabled = v; }
    public boolean isSelectedChatEmojiEnabled() { return selectedChatEmojiEnabled; }
    public void setSelectedChatEmojiEnabled(boolean v) { selectedChatEmojiEnabled = v; }
    public boolean isCodeSnippetDisabled() { return codeSnippetDisabled; }
    public void setCodeSnippetDisabled(boolean v) { codeSnippetDisabled = v; }
    public boolean isAllowAddExternalContactToPublicRoom() { return allowAddExternalContactToPublicRoom; }
    public void setAllowAddExternalContactToPublicRoom(boolean v) { allowAddExternalContactToPublicRoom = v; }
    /** 3 lets channel members choose who may add apps. */
    public int getEnableAddZappAccountType_Option() { return enableAddZappAccountTypeOption; }
    public void setEnableAddZappAccountType_Option(int v) { enableAddZappAccountTypeOption = v; }
    public boolean getEnableMultiChannelAdminsOption() { return enableMultiChannelAdmins; }
    public void setEnableMultiChannelAdminsOption(boolean v) { enableMultiChannelAdmins = v; }
    public boolean isInviteExternalUsersEnabled() { return inviteExternalUsersEnabled; }
    public void setInviteExternalUsersEnabled(boolean v) { inviteExternalUsersEnabled = v; }

    // ---- groups, sending and the compose box's lookups ----
    private final Map<String, ZoomGroup> groups = new LinkedHashMap<>();
    private final MentionGroupMgr mentionGroupMgr = new MentionGroupMgr();
    private final Map<String, IMProtos.DlpPolicy> dlpRules = new LinkedHashMap<>();
    private final List<IMProtos.DlpPolicyEvent> dlpEvents = new ArrayList<>();
    private final List<CommonEmoji> frequentEmojis = new ArrayList<>();
    private final Map<String, List<CommandPopupWindow.CommandItem>> robotCommands = new LinkedHashMap<>();
    private final List<Map<String, String>> appHttpActions = new ArrayList<>();
    private final List<String> giphyRequests = new ArrayList<>();
    private final List<IMessageListener> messageListeners = new ArrayList<>();
    private IMProtos.RobotCommand lastUsedRobotCommand;
    private ZMsgProtos.ChatAppContext chatAppContext;
    private boolean mentionGroupsEnabled;
    private int fileAndTextMsgOption = 1;
    private boolean connectionGood = true;

    /** Told of each message the engine adds to a session, on the main looper. */
    public interface IMessageListener {
        void onMessageAdded(String sessionId, ZoomMessage message);
    }

    public void addMessageListener(IMessageListener l) { if (!messageListeners.contains(l)) messageListeners.add(l); }
    public void removeMessageListener(IMessageListener l) { messageListeners.remove(l); }

    public void addGroup(ZoomGroup group) { groups.put(group.getGroupID(), group); }

    /** A group known by itself or through its session. */
    public ZoomGroup getGroupById(String groupId) {
        if (groupId == null) return null;
        ZoomGroup g = groups.get(groupId);
        if (g != null) return g;
        ZoomChatSession s = sessions.get(groupId);
        return s == null ? null : s.getSessionGroup();
    }

    /** Adds a message to a session and tells the listeners; the new message's id, or null without such a session. */
    public String sendMessage(SendMessageParamBean bean, boolean notify) {
        ZoomChatSession session = getSessionById(bean.getSessionID());
        if (session == null || myself == null) return null;
        String threadId = bean.getCommentInfo() == null ? null : bean.getCommentInfo().getThrId();
        ZoomMessage message = new ZoomMessage(UUID.randomUUID().toString(), myself.getJid(), bean.getBody(), threadId, System.currentTimeMillis());
        message.setMessageType(bean.getMsgType());
        message.setFontStyle(bean.getFontStyle());
        message.setAtInfoList(bean.getAtInfoList());
        if (bean.isUseMeetChat()) message.setMeetChat(bean.getChatMsgType(), myself.getJid(), bean.getDirectMsgRecvJid());
        session.addMessage(message);
        if (notify) postMessageAdded(session.getSessionId(), message);
        return message.getMessageID();
    }

    /** A note of the engine in a session (type 63 and up), returning its id. */
    public String insertSystemMessage(String sessionId, String senderJid, String body, long timeSeconds, boolean notify, int type, String extra) {
        ZoomChatSession session = getSessionById(sessionId);
        if (session == null) return null;
        ZoomMessage message = new ZoomMessage(UUID.randomUUID().toString(), senderJid, body, null, timeSeconds * 1000);
        message.setMessageType(type);
        session.addMessage(message);
        if (notify) postMessageAdded(sessionId, message);
        return message.getMessageID();
    }

    private void postMessageAdded(String sessionId, ZoomMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IMessageListener l : new ArrayList<>(messageListeners)) l.onMessageAdded(sessionId, message);
        });
    }

    public void deleteSession(String sessionId) { removeSession(sessionId); }

    public MentionGroupMgr getMentionGroupMgr() { return mentionGroupMgr; }
    public boolean isEnableMentionGroups() { return mentionGroupsEnabled; }
    public void setEnableMentionGroups(boolean v) { mentionGroupsEnabled = v; }

    /** Data-loss rules: a keyword and the rule it triggers. */
    public Map<String, IMProtos.DlpPolicy> getDlpRules() { return dlpRules; }
    public void reportDlpEvent(IMProtos.DlpPolicyEvent event) { dlpEvents.add(event); }
    public List<IMProtos.DlpPolicyEvent> getDlpEvents() { return dlpEvents; }

    public List<CommonEmoji> getFrequentEmojis() { return frequentEmojis; }
    public List<CommandPopupWindow.CommandItem> getRobotCommands(String sessionId) {
        List<CommandPopupWindow.CommandItem> list = robotCommands.get(sessionId);
        return list == null ? new ArrayList<>() : list;
    }
    public void addRobotCommand(String sessionId, CommandPopupWindow.CommandItem item) {
        robotCommands.computeIfAbsent(sessionId, k -> new ArrayList<>()).add(item);
    }
    public void setLastUsedRobotCommand(IMProtos.RobotCommand command) { lastUsedRobotCommand = command; }
    public IMProtos.RobotCommand getLastUsedRobotCommand() { return lastUsedRobotCommand; }
    public void sendAppHttpAction(Map<String, String> params) { appHttpActions.add(params); }
    public List<Map<String, String>> getAppHttpActions() { return appHttpActions; }

    /** Giphy searches asked of the engine ("hot:" for the trending list). */
    public void getGiphyInfoByStr(String query, String sessionId, int kind) { giphyRequests.add(query); }
    public void getHotGiphyInfo(String sessionId, int count) { giphyRequests.add("hot:" + count); }
    public List<String> getGiphyRequests() { return giphyRequests; }
    /** The cached trending GIF ids; empty when they need fetching. */
    public List<String> checkIfNeedUpdateHotGiphyInfo() { return new ArrayList<>(); }
    public boolean isEnableGiphyInFileAndTextMsg() { return true; }
    /** 1 lets text and files go in one message. */
    public int getFileAndTextMsgOption() { return fileAndTextMsgOption; }
    public void setFileAndTextMsgOption(int v) { fileAndTextMsgOption = v; }
    public long getFontStyleVersion() { return 1; }
    /** No cloud storages are linked to this host. */
    public IMProtos.FileIntegrations getListForFileIntegrationShare() { return new IMProtos.FileIntegrations(new ArrayList<>()); }
    /** 2 when the group keeps files in a third-party storage. */
    public int groupFileStorageType(String sessionId) { return 0; }

    public boolean isConnectionGood() { return connectionGood; }
    public void setConnectionGood(boolean v) { connectionGood = v; }
    public boolean isPullMessageBeforeXmppLogin() { return false; }
    public boolean isAnyBuddyGroupLarge() { return false; }
    public void subBuddyTempPresence(List<String> jids) {}
    public boolean isEnableScheduleCardOnHeader() { return false; }
    public boolean blockUserIsBlocked(String jid) { return isBuddyBlocked(jid); }
    public boolean isStreamConflict() { return false; }
    public ZMsgProtos.ChatAppContext getChatAppContext() { return chatAppContext; }
    public void setChatAppContext(ZMsgProtos.ChatAppContext v) { chatAppContext = v; }
    public int getUnreadRequestCount() { return 0; }
    public int getTotalMarkedUnreadMsgCount() { return 0; }

    /** Unread messages over all sessions. */
    public int getTotalUnreadMessageCountBySetting() {
        int n = 0;
        for (ZoomChatSession s : sessions.values()) n += s.getUnreadMessageCount();
        return n;
    }

    // ---- the meeting chat's engine ----
    private String meetChatSessionId;
    private final Map<String, String> meetUserIds = new LinkedHashMap<>();

    /** The session of the running meeting's chat (this engine's only session in a meeting). */
    public String getSeesionID() { return meetChatSessionId; }
    public void setSeesionID(String v) { meetChatSessionId = v; }
    /** The chat jid of a meeting attendee by GUID. */
    public String getZoomMeetUserId(String guid) { return meetUserIds.get(guid); }
    public String getZoomMeetUserJid(String guid) { return meetUserIds.get(guid); }
    public void setZoomMeetUserId(String guid, String jid) { meetUserIds.put(guid, jid); }
}
