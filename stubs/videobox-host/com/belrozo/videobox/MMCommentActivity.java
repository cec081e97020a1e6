// Stand-in for the host program's thread comments activity (the thread named by the intent's groupId and threadId).
package com.belrozo.videobox;

import us.zoom.uicommon.activity.ZMActivity;

public class MMCommentActivity extends ZMActivity {
}
