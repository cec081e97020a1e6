// Stand-in for the host program's compose box of the in-meeting chat: the receiver picker and the chat's state.
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.proguard.ConfMultiInstManager;

public class ZmMeetingChatInputFragment extends ConfChatInputFragment {
    private IDefaultConfContext confContext;

    /** Above the field: the "To:" receiver bar and the bar saying why chat is disabled. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout buddyPanel = new LinearLayout(root.getContext());
        sendLabel = new TextView(root.getContext());
        sendLabel.setText("To:");
        currentItemText = new TextView(root.getContext());
        buddyPanel.addView(sendLabel);
        buddyPanel.addView(currentItemText);
        channelBuddyPanel = buddyPanel;
        channelBuddyView = currentItemText;
        root.addView(buddyPanel, 0);
        LinearLayout alert = new LinearLayout(root.getContext());
        disabledAlertText = new TextView(root.getContext());
        alert.addView(disabledAlertText);
        alert.setVisibility(View.GONE);
        disabledAlertLayout = alert;
        root.addView(alert, 0);
        return root;
    }

    /** Drops a selected attendee who left the meeting. */
    @Override
    protected void refreshUserList() {
        if (selectedAttendee != null && selectedAttendee.guid != null
                && ConfMultiInstManager.getInstance().getDefaultUserList().getUserByGuid(selectedAttendee.guid) == null) {
            selectedAttendee = null;
            refreshSelectedAttendeeUI(false);
        }
    }

    /** The field takes text only while I am not muted in chat. */
    @Override
    protected void refreshChatState() {
        CmmUser me = ConfMultiInstManager.getInstance().getDefaultUserList().getMyself();
        updateDisabledState(me != null && me.inSilentMode() ? 1 : 0, false);
    }

    /** The "To:" label shows the selected receiver. */
    @Override
    void refreshSelectedAttendeeUI(boolean animate) {
        if (currentItemText != null && selectedAttendee != null) {
            currentItemText.setText(selectedAttendee.name);
            currentItemText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void onConfContextReady(IDefaultConfContext confContext) { this.confContext = confContext; }

    public IDefaultConfContext getConfContext() { return confContext; }
}
