// Stand-in for the host program's debug logger.
package us.zoom.proguard;

public final class DebugLogger {
    private DebugLogger() {}

    public static void error(String message) { us.zoom.core.helper.ZMLog.e("DebugLogger", message); }
}
