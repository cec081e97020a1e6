// Stand-in for the host program's list adapter of the meeting chat's "send a file" menu.
package us.zoom.proguard;

import android.content.Context;

public abstract class ChatAppMenuAdapter extends FileShareMenuAdapter {
    public ChatAppMenuAdapter(Context context) { super(context); }
}
