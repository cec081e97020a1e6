// Stand-in for the host program's a view attribute that follows the skin (attribute name and resource).
package us.zoom.proguard;

import android.view.View;

public class SkinAttribute {
    public final View view;
    public final String attributeName;
    public final int resId;

    public SkinAttribute(View view, String attributeName, int resId) {
        this.view = view;
        this.attributeName = attributeName;
        this.resId = resId;
    }
}
