// Stand-in for the host program's cell of the members grid: avatar, name, remove button.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

public class MMChatBuddyItemView extends LinearLayout {
    private final AvatarView avatar;
    private final TextView name;
    private final Button remove;

    public MMChatBuddyItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        avatar = new AvatarView(context);
        name = new TextView(context);
        remove = new Button(context);
        remove.setText("\u2212");
        remove.setVisibility(GONE);
        addView(avatar);
        addView(name);
        addView(remove);
    }

    public void setScreenName(String screenName) { name.setText(screenName); }

    /** Highlighted members (for example the owner) are shown in bold. */
    public void setAdditionalInfo(boolean highlighted) { name.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL); }

    public void updateScreenNameInfo(String screenName, boolean highlighted) {
        setScreenName(screenName);
        setAdditionalInfo(highlighted);
    }

    public void setRemoveEnabled(boolean enabled) { remove.setVisibility(enabled ? VISIBLE : GONE); }

    public void setOnButtonRemoveClickListener(View.OnClickListener l) { remove.setOnClickListener(l); }

    public void setOnAvatarClickListener(View.OnClickListener l) { avatar.setOnClickListener(l); }

    public void bindBuddyItem(Context context, MMBuddyItem buddy) {
        avatar.show(new AvatarView.ParamsBuilder(0, true).setNameAndJid(buddy.getScreenName(), buddy.buddyJid));
    }

    public String getScreenName() { return name.getText().toString(); }
}
