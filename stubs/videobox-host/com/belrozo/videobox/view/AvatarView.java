// Stand-in for the host program's round avatar of a contact (here the initials of the name).
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the upper-cased first letter of the trimmed name, centred, or no text for a blank name. An
 * AvatarConfig with a nonzero drawable also becomes the background, and its tint is ignored.
 */
public class AvatarView extends AppCompatTextView {
    private boolean externalUser;
    private ParamsBuilder params;

    public AvatarView(Context context) { this(context, null); }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void show(ParamsBuilder params) {
        this.params = params;
        String name = params == null ? null : params.name;
        setText(name == null || name.trim().isEmpty() ? "" : name.trim().substring(0, 1).toUpperCase());
        setContentDescription(name);
    }

    public ParamsBuilder getParams() { return params; }

    public void setIsExternalUser(boolean externalUser) { this.externalUser = externalUser; }

    public boolean isExternalUser() { return externalUser; }

    public static class ParamsBuilder {
        public final int type;
        public final boolean round;
        public String name;
        public String jid;

        public ParamsBuilder(int type, boolean round) {
            this.type = type;
            this.round = round;
        }

        public ParamsBuilder setNameAndJid(String name, String jid) {
            this.name = name;
            this.jid = jid;
            return this;
        }
    }

    /** Avatar settings of a chat title: a picture resource instead of initials. */
    public static class AvatarConfig extends ParamsBuilder {
        public int drawableRes;

        public AvatarConfig(int type, boolean round) { super(type, round); }

        public AvatarConfig setDrawable(int res, Object tint) {
            drawableRes = res;
            return this;
        }
    }

    public void show(AvatarConfig config) {
        show((ParamsBuilder) config);
        if (config != null && config.drawableRes != 0) setBackgroundResource(config.drawableRes);
    }

    public void setAvatarResource(int type, boolean round, int res) { show(new AvatarConfig(type, round).setDrawable(res, null)); }
}
