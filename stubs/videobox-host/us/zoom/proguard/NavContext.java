// Stand-in for the host program's navigation context of a chat screen: its messenger, view factory and notification settings.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.NotificationSettingMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class NavContext {
    private final MessengerInstance inst;

    public NavContext(MessengerInstance inst) { this.inst = inst; }

    public MessengerInstance getMessengerInstance() { return inst; }

    public ChatViewFactory getChatViewFactory() { return ChatViewFactory.getInstance(); }

    public NotificationSettingMgr getNotificationSettingMgr() {
        ZoomMessenger messenger = inst.getZoomMessenger();
        return messenger == null ? null : messenger.getNotificationSettingMgr();
    }
}
