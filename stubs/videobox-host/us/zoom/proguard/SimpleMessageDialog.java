// Stand-in for the host program's dialog showing one message in the meeting module.
package us.zoom.proguard;

import android.os.Bundle;

public class SimpleMessageDialog extends ZMSimpleMessageDialog {
    public static SimpleMessageDialog newInstance(String message) {
        SimpleMessageDialog d = new SimpleMessageDialog();
        Bundle b = new Bundle();
        b.putString("message", message);
        d.setArguments(b);
        return d;
    }
}
