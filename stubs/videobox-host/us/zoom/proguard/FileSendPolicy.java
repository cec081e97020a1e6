// Stand-in for the host program's the account's rules for sending files.
package us.zoom.proguard;

import android.content.Context;
import android.widget.Toast;

public class FileSendPolicy {
    private long maxSize = 512L * 1024 * 1024;
    private long maxExternalSize = 100L * 1024 * 1024;

    public void setMaxSizes(long maxSize, long maxExternalSize) {
        this.maxSize = maxSize;
        this.maxExternalSize = maxExternalSize;
    }

    private long size(String path) { return path == null ? 0 : new java.io.File(path).length(); }

    public boolean isSizeAllowed(long size) { return size <= maxSize; }
    public boolean isExternalSizeAllowed(long size) { return size <= maxExternalSize; }
    public boolean isFileSizeAllowed(String path) { return isSizeAllowed(size(path)); }
    public boolean isExternalFileSizeAllowed(String path) { return isExternalSizeAllowed(size(path)); }

    /** The navigation context's file rules decide by extension and receiver. */
    public boolean isFileTypeAllowed(Context context, String ext, String buddyJid) {
        return NameCollatorProvider.getInstance().fileHelper().isFileAllowed(null, ext, buddyJid);
    }

    public boolean checkFileAllowed(Context context, String sessionId, String path, boolean silent) {
        String ext = ZmFileHelper.getFileExtension(path);
        return NameCollatorProvider.getInstance().fileHelper().isFileAllowed(sessionId, ext == null ? "" : ext, null);
    }

    public void showSizeLimitTip(Context context) {
        if (context != null) Toast.makeText(context, us.zoom.videomeetings.R.string.zm_msg_img_too_large, Toast.LENGTH_SHORT).show();
    }

    public void showExternalSizeLimitTip(Context context) { showSizeLimitTip(context); }
}
