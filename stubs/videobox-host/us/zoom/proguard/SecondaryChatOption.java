// Stand-in for the host program's chat options of the secondary messenger.
package us.zoom.proguard;

import com.belrozo.videobox.model.msg.SecondaryMessengerHelper;

public final class SecondaryChatOption extends ChatOption {
    private static final SecondaryChatOption INSTANCE = new SecondaryChatOption();

    private SecondaryChatOption() { super(SecondaryMessengerHelper.getInstance()); }

    public static ChatOption getInstance() { return INSTANCE; }
}
