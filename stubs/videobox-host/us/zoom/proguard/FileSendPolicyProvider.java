// Stand-in for the host program's holder of the account's file rules.
package us.zoom.proguard;

public final class FileSendPolicyProvider {
    private static final FileSendPolicy INSTANCE = new FileSendPolicy();

    private FileSendPolicyProvider() {}

    public static FileSendPolicy getInstance() { return INSTANCE; }
}
