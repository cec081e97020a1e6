// Stand-in for the host program's green-room (backstage) state of the meeting.
package com.belrozo.videobox.confapp.gr;

public final class GRMgr {
    private static final GRMgr INSTANCE = new GRMgr();
    private boolean inGR;

    public static GRMgr getInstance() { return INSTANCE; }

    public boolean isInGR() { return inGR; }
    public void setInGR(boolean v) { inGR = v; }
}
