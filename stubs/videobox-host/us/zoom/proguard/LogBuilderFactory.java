// Stand-in for the host program's string builder helper for log and description texts.
package us.zoom.proguard;

public final class LogBuilderFactory {
    private LogBuilderFactory() {}

    public static StringBuilder create(String start) { return new StringBuilder(start); }

    public static StringBuilder builder(String start) { return new StringBuilder(start); }
}
