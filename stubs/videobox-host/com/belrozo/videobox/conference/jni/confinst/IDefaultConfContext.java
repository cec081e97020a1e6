// Stand-in for the host program's settings of the running meeting.
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfContext {
    boolean isPrivateChatOFF();

    boolean isE2EEncMeeting();
}
