// Stand-in for the host program's feature switch for scheduled messages.
package us.zoom.proguard;

public final class ScheduledMessageHelper {
    private static boolean enabled = true;

    /** Scheduled messages need the engine to be running. */
    public static boolean isEnabled(MessengerInstance inst) {
        return enabled && inst != null && inst.getZoomMessenger() != null;
    }

    public static void setEnabled(boolean v) { enabled = v; }
}
