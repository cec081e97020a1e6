// Stand-in for the chat UI kit's ChannelSettingsFragment (com.sendbird.uikit.fragments): a group
// channel's settings menu (ChannelSettingsView). A tap goes to the menu listener first; if that
// doesn't handle it, members opens the member list and leave leaves the channel and closes the
// screen. An app may give its own subclass to the Builder.
package com.sendbird.uikit.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sendbird.android.GroupChannel;
import com.sendbird.uikit.activities.ChannelActivity;
import com.sendbird.uikit.activities.MemberListActivity;
import com.sendbird.uikit.interfaces.OnMenuItemClickListener;
import com.sendbird.uikit.widgets.ChannelSettingsView;
import com.sendbird.uikit.widgets.ChannelSettingsView.ChannelSettingMenu;
import com.sendbird.uikit.widgets.HeaderView;

public class ChannelSettingsFragment extends Fragment {
    private static final String KEY_USE_HEADER = "KEY_USE_HEADER";
    private static final String KEY_USE_HEADER_RIGHT_BUTTON = "KEY_USE_HEADER_RIGHT_BUTTON";

    public static class Builder {
        private final Bundle args = new Bundle();
        private ChannelSettingsFragment customFragment;
        private OnMenuItemClickListener<ChannelSettingMenu, GroupChannel> menuItemClickListener;

        public Builder(String channelUrl) {
            args.putString(ChannelActivity.KEY_CHANNEL_URL, channelUrl);
            args.putBoolean(KEY_USE_HEADER_RIGHT_BUTTON, true);
        }

        public Builder setUseHeader(boolean useHeader) {
            args.putBoolean(KEY_USE_HEADER, useHeader);
            return this;
        }

        /** The right button reloads the channel. */
        public Builder setUseHeaderRightButton(boolean useHeaderRightButton) {
            args.putBoolean(KEY_USE_HEADER_RIGHT_BUTTON, useHeaderRightButton);
            return this;
        }

        /** build() sets up and returns this fragment in place of a new one. */
        public Builder setCustomChannelSettingsFragment(ChannelSettingsFragment fragment) {
            customFragment = fragment;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<ChannelSettingMenu, GroupChannel> listener) {
            menuItemClickListener = listener;
            return this;
        }

        public ChannelSettingsFragment build() {
            ChannelSettingsFragment fragment = customFragment != null ? customFragment : new ChannelSettingsFragment();
            fragment.setArguments(args);
            fragment.setOnMenuItemClickListener(menuItemClickListener);
            return fragment;
        }
    }

    private OnMenuItemClickListener<ChannelSettingMenu, GroupChannel> menuItemClickListener;
    private String channelUrl;
    private ChannelSettingsView settingsView;
    private TextView notice;

    public void setOnMenuItemClickListener(OnMenuItemClickListener<ChannelSettingMenu, GroupChannel> listener) {
        menuItemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        channelUrl = args.getString(ChannelActivity.KEY_CHANNEL_URL);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (args.getBoolean(KEY_USE_HEADER)) {
            HeaderView header = new HeaderView(requireContext());
            header.setTitle("Channel information");
            header.setLeftButton("<", view -> requireActivity().finish());
            if (args.getBoolean(KEY_USE_HEADER_RIGHT_BUTTON)) {
                // In this stub the right button reloads the channel, unlike the kit, where it is
                // an Edit button for changing the channel's name and image.
                header.setRightButton("Reload", view -> loadChannel());
            }
            root.addView(header);
        }
        settingsView = new ChannelSettingsView(requireContext());
        settingsView.setOnMenuItemClickListener((view, menu, channel) ->
                (menuItemClickListener != null && menuItemClickListener.onMenuItemClicked(view, menu, channel))
                        || onDefaultMenuItemClicked(menu, channel));
        root.addView(settingsView);
        notice = new TextView(requireContext());
        root.addView(notice);
        loadChannel();
        return root;
    }

    private void loadChannel() {
        GroupChannel.getChannel(channelUrl, (channel, e) -> {
            if (getView() == null) {
                return;
            }
            if (e != null) {
                notice.setText(e.getMessage());
                return;
            }
            settingsView.drawSettingsView(channel);
        });
    }

    private boolean onDefaultMenuItemClicked(ChannelSettingMenu menu, GroupChannel channel) {
        switch (menu) {
            case MEMBERS:
                startActivity(MemberListActivity.newIntent(requireContext(), channel.getUrl()));
                return true;
            case LEAVE_CHANNEL:
                channel.leave(e -> {
                    if (e != null) {
                        notice.setText(e.getMessage());
                    } else if (getActivity() != null) {
                        getActivity().finish();
                    }
                });
                return true;
            default:
                return false;
        }
    }
}
