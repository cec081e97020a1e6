// Stand-in for the host program's chat screen activity (a one-to-one chat or a group, named by the intent's buddyId or groupId).
package com.belrozo.videobox;

import us.zoom.uicommon.activity.ZMActivity;

public class MMChatActivity extends ZMActivity {
}
