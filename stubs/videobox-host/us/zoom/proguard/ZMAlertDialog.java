// Stand-in for the host program's alert dialog builder.
package us.zoom.proguard;

import android.app.AlertDialog;
import android.content.Context;

public class ZMAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) { super(context); }
    }
}
