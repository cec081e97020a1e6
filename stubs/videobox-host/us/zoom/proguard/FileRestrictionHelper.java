// Stand-in for the host program's the meeting's rules for sending files.
package us.zoom.proguard;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;

public class FileRestrictionHelper {
    private long maxSize = 512L * 1024 * 1024;
    private long maxExternalSize = 100L * 1024 * 1024;

    public void setMaxSizes(long maxSize, long maxExternalSize) {
        this.maxSize = maxSize;
        this.maxExternalSize = maxExternalSize;
    }

    public boolean isFileSizeAllowed(long size) { return size <= maxSize; }
    public boolean isExternalFileSizeAllowed(long size) { return size <= maxExternalSize; }
    public boolean isFilePathSizeAllowed(String path) { return isFileSizeAllowed(new File(path).length()); }
    public boolean isExternalFilePathSizeAllowed(String path) { return isExternalFileSizeAllowed(new File(path).length()); }

    public boolean isFileAllowed(Activity activity, String sessionId, String path, boolean silent) {
        return !MeetingFiles.inst().isFileTransferDisabled();
    }

    public boolean isFileTypeAllowed(Activity activity, String ext, String buddyJid) {
        return NameCollatorProvider.getInstance().fileHelper().isFileAllowed(null, ext, buddyJid);
    }

    public void showFileSizeError(Activity activity) {
        if (activity != null) Toast.makeText(activity, us.zoom.videomeetings.R.string.zm_msg_img_too_large, Toast.LENGTH_SHORT).show();
    }

    public void showExternalFileSizeError(Activity activity) { showFileSizeError(activity); }

    /** The meeting chat's engine, whose policy decides. */
    static final class MeetingFiles {
        static MessengerInstance inst() { return com.belrozo.videobox.model.msg.MeetingMessengerInst.getInstance(); }
    }
}
