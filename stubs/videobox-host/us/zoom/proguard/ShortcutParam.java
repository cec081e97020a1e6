// Stand-in for the host program's the chat and shortcut a compose-box shortcut is resolved for.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

public class ShortcutParam {
    private final int optType;
    private final String sessionId;
    private final ZoomBuddy buddy;
    private final boolean editMode;
    private final boolean disabled;
    private final boolean restricted;

    public ShortcutParam(int optType, String sessionId, ZoomBuddy buddy, boolean editMode, boolean disabled, boolean restricted) {
        this.optType = optType;
        this.sessionId = sessionId;
        this.buddy = buddy;
        this.editMode = editMode;
        this.disabled = disabled;
        this.restricted = restricted;
    }

    public int optType() { return optType; }
    public String sessionId() { return sessionId; }
    /** The other person of a one-to-one chat; null in groups. */
    public ZoomBuddy buddy() { return buddy; }
    /** Shortcuts are being customised, so every type is listed. */
    public boolean isEditMode() { return editMode; }
    public boolean isDisabled() { return disabled; }
    /** The chat's policy restricts it (for example an external contact). */
    public boolean isRestricted() { return restricted; }
}
