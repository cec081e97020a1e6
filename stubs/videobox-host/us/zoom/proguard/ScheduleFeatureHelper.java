// Stand-in for the host program's scheduled-message feature switch.
package us.zoom.proguard;

public final class ScheduleFeatureHelper {
    private ScheduleFeatureHelper() {}

    /** Scheduled messages are offered while the engine runs. */
    public static boolean isScheduleEnabled(MessengerInstance inst) { return inst != null && inst.getZoomMessenger() != null; }
}
