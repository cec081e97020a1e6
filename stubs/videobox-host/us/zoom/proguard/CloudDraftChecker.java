// Stand-in for the host program's check of whether drafts sync to the cloud for an account.
package us.zoom.proguard;

public final class CloudDraftChecker {
    private static boolean cloudEnabled = false;

    public static boolean isCloudEnabled(MessengerInstance inst) { return inst != null && cloudEnabled; }

    public static void setCloudEnabled(boolean enabled) { cloudEnabled = enabled; }
}
