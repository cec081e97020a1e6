// Stand-in for the host program's holder of the meeting's file rules.
package us.zoom.proguard;

public final class FileRestrictionProvider {
    private static final FileRestrictionHelper INSTANCE = new FileRestrictionHelper();

    private FileRestrictionProvider() {}

    public static FileRestrictionHelper getInstance() { return INSTANCE; }
}
