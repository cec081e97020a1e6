// Stand-in for the host program's dialog helpers.
package us.zoom.proguard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ZMDialogHelper {
    private ZMDialogHelper() {}

    public static AlertDialog showMessage(Context context, String message) {
        AlertDialog d = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).create();
        d.show();
        return d;
    }

    public static AlertDialog showSimpleDialog(Activity activity, String title, String message) {
        if (activity == null) return null;
        AlertDialog d = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).create();
        d.show();
        return d;
    }

    public static AlertDialog showMessageDialog(Activity activity, String title, String message) { return showSimpleDialog(activity, title, message); }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, int okRes, int cancelRes, boolean cancelable,
                                                DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        AlertDialog d = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(okRes, ok).setNegativeButton(cancelRes, cancel).create();
        d.show();
        return d;
    }

    public static AlertDialog showOkDialog(Activity activity, String title, String message, int okRes, boolean cancelable, DialogInterface.OnClickListener ok) {
        AlertDialog d = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable).setPositiveButton(okRes, ok).create();
        d.show();
        return d;
    }
}
