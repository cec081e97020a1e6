// Stand-in for the host program's comments adapter of the main messenger's threads.
package com.belrozo.videobox.view.mm;

import android.content.Context;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;

public class IMCommentsAdapter extends MMCommentsAdapter {
    public IMCommentsAdapter(Context context, MessengerInstance inst, NavContext2 navContext) {
        super(context, inst, navContext);
    }
}
