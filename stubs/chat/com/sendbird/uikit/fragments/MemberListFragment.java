// Stand-in for the chat UI kit's MemberListFragment (com.sendbird.uikit.fragments): the members of a
// group channel, one row each (nickname, or user id without one; the connected user and invited
// members marked). Built in code.
package com.sendbird.uikit.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.Member;
import com.sendbird.android.SendBird;
import com.sendbird.android.User;
import com.sendbird.uikit.activities.ChannelActivity;
import com.sendbird.uikit.widgets.HeaderView;

public class MemberListFragment extends Fragment {
    private static final String KEY_USE_HEADER = "KEY_USE_HEADER";
    private static final String KEY_USE_HEADER_LEFT_BUTTON = "KEY_USE_HEADER_LEFT_BUTTON";
    private static final String KEY_USE_HEADER_RIGHT_BUTTON = "KEY_USE_HEADER_RIGHT_BUTTON";

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String channelUrl) {
            args.putString(ChannelActivity.KEY_CHANNEL_URL, channelUrl);
            args.putBoolean(KEY_USE_HEADER_LEFT_BUTTON, true);
            args.putBoolean(KEY_USE_HEADER_RIGHT_BUTTON, true);
        }

        public Builder setUseHeader(boolean useHeader) {
            args.putBoolean(KEY_USE_HEADER, useHeader);
            return this;
        }

        /** The left button closes the screen. */
        public Builder setUseHeaderLeftButton(boolean useHeaderLeftButton) {
            args.putBoolean(KEY_USE_HEADER_LEFT_BUTTON, useHeaderLeftButton);
            return this;
        }

        /** The right button reloads the members. */
        public Builder setUseHeaderRightButton(boolean useHeaderRightButton) {
            args.putBoolean(KEY_USE_HEADER_RIGHT_BUTTON, useHeaderRightButton);
            return this;
        }

        public MemberListFragment build() {
            MemberListFragment fragment = new MemberListFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private String channelUrl;
    private LinearLayout memberList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        channelUrl = args.getString(ChannelActivity.KEY_CHANNEL_URL);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (args.getBoolean(KEY_USE_HEADER)) {
            HeaderView header = new HeaderView(requireContext());
            header.setTitle("Members");
            if (args.getBoolean(KEY_USE_HEADER_LEFT_BUTTON)) {
                header.setLeftButton("<", view -> requireActivity().finish());
            }
            if (args.getBoolean(KEY_USE_HEADER_RIGHT_BUTTON)) {
                // In this stub the right button reloads the list, unlike the kit, where it opens
                // the screen for inviting users to the channel.
                header.setRightButton("Reload", view -> loadMembers());
            }
            root.addView(header);
        }
        ScrollView scrollView = new ScrollView(requireContext());
        memberList = new LinearLayout(requireContext());
        memberList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(memberList);
        root.addView(scrollView);
        loadMembers();
        return root;
    }

    private void loadMembers() {
        GroupChannel.getChannel(channelUrl, (channel, e) -> {
            if (getView() == null) {
                return;
            }
            memberList.removeAllViews();
            if (e != null) {
                addRow(e.getMessage());
                return;
            }
            User me = SendBird.getCurrentUser();
            // This stub draws plain text rows, unlike the kit's list, which also shows profile
            // images and marks operators.
            for (Member member : channel.getMembers()) {
                String row = member.getNickname().isEmpty() ? member.getUserId() : member.getNickname();
                if (me != null && me.getUserId().equals(member.getUserId())) {
                    row += " (you)";
                }
                if (member.getMemberState() == Member.MemberState.INVITED) {
                    row += " (invited)";
                }
                addRow(row);
            }
        });
    }

    private void addRow(String text) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        row.setPadding(32, 24, 32, 24);
        memberList.addView(row);
    }
}
