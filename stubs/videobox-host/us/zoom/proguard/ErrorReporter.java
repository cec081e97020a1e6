// Stand-in for the host program's error reporter: records non-fatal error messages.
package us.zoom.proguard;

public final class ErrorReporter {
    private ErrorReporter() {}

    public static void report(String message) { ExceptionReporter.report(new IllegalStateException(message)); }
}
