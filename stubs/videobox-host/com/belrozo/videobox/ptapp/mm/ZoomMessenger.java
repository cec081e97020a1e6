// Stand-in for the host program's chat engine: contacts, sessions, groups, drafts, threads and chat settings, held in memory.
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ThreadDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
}
