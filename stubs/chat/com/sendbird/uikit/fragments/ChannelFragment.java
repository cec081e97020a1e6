// Stand-in for the chat UI kit's ChannelFragment (com.sendbird.uikit.fragments): a group channel's
// messages up to the starting point and those that arrive while it shows, oldest first, with a box
// to send one. Showing the messages marks them read. Built in code.
package com.sendbird.uikit.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.uikit.SendBirdUIKit;
import com.sendbird.uikit.activities.ChannelActivity;
import com.sendbird.uikit.activities.ChannelSettingsActivity;
import com.sendbird.uikit.consts.ReplyType;
import com.sendbird.uikit.widgets.HeaderView;

public class ChannelFragment extends Fragment {
    private static final String KEY_USE_HEADER = "KEY_USE_HEADER";
    private static final String KEY_STARTING_POINT = "KEY_STARTING_POINT";
    /**
     * This stub loads this many messages before the starting point once and never more, unlike the
     * kit's channel screen, which loads older messages as the user scrolls up.
     */
    private static final int PREVIOUS_MESSAGE_COUNT = 40;

    public static class Builder {
        private final Bundle args = new Bundle();
        private View.OnClickListener headerRightButtonListener;

        public Builder(String channelUrl) {
            args.putString(ChannelActivity.KEY_CHANNEL_URL, channelUrl);
        }

        public Builder setUseHeader(boolean useHeader) {
            args.putBoolean(KEY_USE_HEADER, useHeader);
            return this;
        }

        /** Shows the messages sent at or before startingPoint (a time in ms). */
        public Builder setStartingPoint(long startingPoint) {
            args.putLong(KEY_STARTING_POINT, startingPoint);
            return this;
        }

        /** In place of opening the channel's settings. */
        public Builder setHeaderRightButtonListener(View.OnClickListener listener) {
            headerRightButtonListener = listener;
            return this;
        }

        public ChannelFragment build() {
            ChannelFragment fragment = new ChannelFragment();
            fragment.setArguments(args);
            fragment.headerRightButtonListener = headerRightButtonListener;
            return fragment;
        }
    }

    private View.OnClickListener headerRightButtonListener;
    private String channelUrl;
    private GroupChannel channel;
    private HeaderView header;
    private LinearLayout messageList;
    private ScrollView scrollView;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        channelUrl = args.getString(ChannelActivity.KEY_CHANNEL_URL);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        header = new HeaderView(requireContext());
        header.setLeftButton("<", view -> requireActivity().finish());
        header.setRightButton("Settings", headerRightButtonListener != null ? headerRightButtonListener
                : view -> startActivity(ChannelSettingsActivity.newIntent(requireContext(), channelUrl)));
        if (args.getBoolean(KEY_USE_HEADER)) {
            root.addView(header);
        }

        scrollView = new ScrollView(requireContext());
        messageList = new LinearLayout(requireContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(requireContext());
        input = new EditText(requireContext());
        Button send = new Button(requireContext());
        send.setText("Send");
        send.setOnClickListener(view -> sendMessage());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(send);
        root.addView(inputRow);

        loadChannel(args.getLong(KEY_STARTING_POINT, Long.MAX_VALUE));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        SendBird.addChannelHandler(handlerId(), new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel baseChannel, BaseMessage message) {
                if (channel != null && baseChannel.getUrl().equals(channelUrl)) {
                    addRow(message);
                    channel.markAsRead();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        SendBird.removeChannelHandler(handlerId());
    }

    private String handlerId() {
        return "ChannelFragment:" + channelUrl;
    }

    private void loadChannel(long startingPoint) {
        GroupChannel.getChannel(channelUrl, (groupChannel, e) -> {
            if (getView() == null) {
                return;
            }
            if (e != null) {
                addRow(e.getMessage());
                return;
            }
            channel = groupChannel;
            header.setTitle(groupChannel.getName());
            groupChannel.getMessagesByTimestamp(startingPoint, PREVIOUS_MESSAGE_COUNT, (messages, error) -> {
                if (getView() == null) {
                    return;
                }
                if (error != null) {
                    addRow(error.getMessage());
                    return;
                }
                for (BaseMessage message : messages) {
                    addRow(message);
                }
                groupChannel.markAsRead();
            });
        });
    }

    private void sendMessage() {
        String text = input.getText().toString().trim();
        if (channel == null || text.isEmpty()) {
            return;
        }
        channel.sendUserMessage(text, (message, e) -> {
            if (getView() == null) {
                return;
            }
            if (e != null) {
                addRow(e.getMessage());
                return;
            }
            input.setText("");
            // This stub adds the row only after the server has answered, unlike the kit, which
            // shows a sent message at once as pending and later marks it sent or failed.
            addRow(message);
        });
    }

    private void addRow(BaseMessage message) {
        String sender = message.getSender().getNickname().isEmpty()
                ? message.getSender().getUserId() : message.getSender().getNickname();
        TextView row = addRow(sender + ": " + message.getMessage());
        // Unlike the kit, this stub does not link the new message to the quoted one or show a
        // reply preview above the input; it only copies the text into the box after a "> " prefix.
        if (SendBirdUIKit.getReplyType() == ReplyType.QUOTE_REPLY) {
            row.setOnLongClickListener(view -> {
                input.setText("> " + message.getMessage() + "\n");
                input.setSelection(input.getText().length());
                return true;
            });
        }
    }

    private TextView addRow(String text) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        row.setPadding(32, 16, 32, 16);
        messageList.addView(row);
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        return row;
    }
}
