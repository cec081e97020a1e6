// Stand-in for the host program's sticker input of the chat compose box.
package com.belrozo.videobox.view.mm.sticker.stickerV2;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NameCollatorProvider;
import us.zoom.proguard.NavContext2;
import us.zoom.proguard.PTAppHelper;

public class ChatStickerInputViewFragment extends StickerInputViewFragment {
    private boolean chatMode;

    /** In chat mode the input sends into a chat rather than a meeting. */
    public void setChatMode(boolean chatMode) { this.chatMode = chatMode; }

    public boolean isChatMode() { return chatMode; }

    @Override public MessengerInstance getMessengerInst() { return PTAppHelper.getInstance(); }

    @Override public NavContext2 getNavContext() { return NameCollatorProvider.getInstance(); }
}
