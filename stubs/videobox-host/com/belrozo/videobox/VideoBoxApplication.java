// Stand-in for the host program's application class of the host program.
package com.belrozo.videobox;

import android.app.Application;

import us.zoom.libtools.ZmBaseApplication;

public class VideoBoxApplication extends ZmBaseApplication {
    /** The running application; throws when none runs. */
    public static Application getNonNullInstance() {
        Application app = getInstance();
        if (app == null) throw new IllegalStateException("no application is running");
        return app;
    }
}
