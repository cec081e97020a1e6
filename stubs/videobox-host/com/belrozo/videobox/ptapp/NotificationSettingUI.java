// Stand-in for the host program's hub of the chat engine's notification-setting callbacks.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public final class NotificationSettingUI {
    private static final NotificationSettingUI INSTANCE = new NotificationSettingUI();
    private final List<INotificationSettingUIListener> listeners = new ArrayList<>();

    public static NotificationSettingUI getInstance() { return INSTANCE; }

    public void addListener(INotificationSettingUIListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public void removeListener(INotificationSettingUIListener l) { listeners.remove(l); }

    /** Called by the engine when the mute settings of group chats changed. */
    public void notifyMUCSettingUpdated(List<String> sessions) {
        for (INotificationSettingUIListener l : new ArrayList<>(listeners)) l.OnMUCSettingUpdated(sessions);
    }

    public interface INotificationSettingUIListener {
        void OnMUCSettingUpdated(List<String> sessions);
        void OnChannelsUnreadBadgeSettingUpdated(List<String> sessions);
        void OnUnreadBadgeSettingUpdated();
    }

    public static class SimpleNotificationSettingUIListener implements INotificationSettingUIListener {
        @Override public void OnMUCSettingUpdated(List<String> sessions) {}
        @Override public void OnChannelsUnreadBadgeSettingUpdated(List<String> sessions) {}
        @Override public void OnUnreadBadgeSettingUpdated() {}
    }
}
