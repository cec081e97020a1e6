// Stand-in for the chat UI kit's ChannelSettingsActivity (com.sendbird.uikit.activities): the
// settings menu of a group channel, shown by ChannelSettingsFragment. An app subclass may build the
// fragment itself (createChannelSettingsFragment).
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.uikit.fragments.ChannelSettingsFragment;

public class ChannelSettingsActivity extends AppCompatActivity {
    public static final String KEY_CHANNEL_URL = "KEY_CHANNEL_URL";

    public static Intent newIntent(Context context, String channelUrl) {
        return newIntentFromCustomActivity(context, ChannelSettingsActivity.class, channelUrl);
    }

    public static Intent newIntentFromCustomActivity(Context context, Class<? extends ChannelSettingsActivity> activityClass,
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
                    .replace(android.R.id.content, createChannelSettingsFragment(getIntent().getStringExtra(KEY_CHANNEL_URL)))
                    .commit();
        }
    }

    protected ChannelSettingsFragment createChannelSettingsFragment(String channelUrl) {
        return new ChannelSettingsFragment.Builder(channelUrl).setUseHeader(true).build();
    }
}
