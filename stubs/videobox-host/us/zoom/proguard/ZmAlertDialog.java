// Stand-in for the host program's alert dialog builder of the meeting module.
package us.zoom.proguard;

import android.app.AlertDialog;
import android.content.Context;

public class ZmAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) { super(context); }
    }
}
