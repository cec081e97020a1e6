// Stand-in for the chat UI kit's ChannelActivity (com.sendbird.uikit.activities): the screen of one
// group channel (its messages), shown by ChannelFragment. An app subclass may build the fragment
// itself (createChannelFragment).
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.uikit.fragments.ChannelFragment;

public class ChannelActivity extends AppCompatActivity {
    public static final String KEY_CHANNEL_URL = "KEY_CHANNEL_URL";

    public static Intent newIntent(Context context, String channelUrl) {
        return newIntentFromCustomActivity(context, ChannelActivity.class, channelUrl);
    }

    public static Intent newIntentFromCustomActivity(Context context, Class<? extends ChannelActivity> activityClass,
                                                     String channelUrl) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(KEY_CHANNEL_URL, channelUrl);
        return intent;
    }

    /**
     * Unlike the UI kit's activity, which sets its theme and own layout first, this stub sets no
     * theme and puts the fragment in the window content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, createChannelFragment(getIntent().getStringExtra(KEY_CHANNEL_URL)))
                    .commit();
        }
    }

    protected ChannelFragment createChannelFragment(String channelUrl) {
        return new ChannelFragment.Builder(channelUrl).setUseHeader(true).build();
    }
}
