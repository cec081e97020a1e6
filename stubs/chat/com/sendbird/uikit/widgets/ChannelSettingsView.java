// Stand-in for the chat UI kit's ChannelSettingsView (com.sendbird.uikit.widgets): the settings
// menu of a group channel (its name, its members, leaving it), built in code.
package com.sendbird.uikit.widgets;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sendbird.android.GroupChannel;
import com.sendbird.uikit.interfaces.OnMenuItemClickListener;

public class ChannelSettingsView extends LinearLayout {
    public enum ChannelSettingMenu {
        /**
         * This stub has only these two items, unlike the kit's menu, which also has notifications
         * and, for operators, moderations.
         */
        MEMBERS, LEAVE_CHANNEL
    }

    private final TextView nameView;
    private final TextView membersItem;
    private GroupChannel channel;
    private OnMenuItemClickListener<ChannelSettingMenu, GroupChannel> listener;

    public ChannelSettingsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = addRow(null, "");
        membersItem = addRow(ChannelSettingMenu.MEMBERS, "Members");
        TextView leaveItem = addRow(ChannelSettingMenu.LEAVE_CHANNEL, "Leave channel");
        // The id the kit's layout gives the leave row, from the app's merged resources.
        int leaveItemId = context.getResources().getIdentifier("leaveItem", "id", context.getPackageName());
        if (leaveItemId != 0) {
            leaveItem.setId(leaveItemId);
        }
    }

    private TextView addRow(ChannelSettingMenu menu, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(32, 24, 32, 24);
        if (menu != null) {
            row.setOnClickListener(view -> {
                if (channel != null && listener != null) {
                    listener.onMenuItemClicked(view, menu, channel);
                }
            });
        }
        addView(row);
        return row;
    }

    public void drawSettingsView(GroupChannel channel) {
        this.channel = channel;
        nameView.setText(channel.getName());
        membersItem.setText("Members (" + channel.getMemberCount() + ")");
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<ChannelSettingMenu, GroupChannel> listener) {
        this.listener = listener;
    }
}
