// Stand-in for the host program's session list manager of the chat engine.
package com.belrozo.videobox.ptapp.mm;

public final class ZMSessionsMgr {
    private static final ZMSessionsMgr INSTANCE = new ZMSessionsMgr();
    private boolean unreadCountReady = true;

    public static ZMSessionsMgr getInstance() { return INSTANCE; }

    /** True once the engine has counted each session's unread messages. */
    public boolean isSessionUnreadCountReady() { return unreadCountReady; }

    public void setSessionUnreadCountReady(boolean ready) { unreadCountReady = ready; }
}
