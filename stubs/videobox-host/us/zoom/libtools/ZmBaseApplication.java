// Stand-in for the host program's application base class, and the way library code reaches the running application.
package us.zoom.libtools;

import android.app.Application;
import android.content.Context;

public abstract class ZmBaseApplication extends Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application, whichever class it is; null before one runs. */
    public static Application getInstance() {
        Application current = android.app.ActivityThread.currentApplication();
        return current != null ? current : instance;
    }

    public static Application getApplication() { return getInstance(); }

    public static Context getAppContext() { return getInstance(); }
}
