// Stand-in for the host program's state of the running meeting.
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfStatus {
    /** 1 everyone, 2 everyone and privately, 3 host only, 4 no one. */
    int getAttendeeChatPriviledge();
}
