// Stand-in for the chat SDK's internal Logger (com.sendbird.android.log): debug lines to logcat
// under the tag of their area.
package com.sendbird.android.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    /** Logs format, filled with args when there are any (String.format). */
    public static void dt(Tag tag, String format, Object... args) {
        Log.d(tag.tag, args.length == 0 ? format : String.format(format, args));
    }
}
