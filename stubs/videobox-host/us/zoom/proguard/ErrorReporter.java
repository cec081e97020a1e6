// Stand-in for the host program's error reporter: records non-fatal error messages.
package us.zoom.proguard;

public final class ErrorReporter {
    private ErrorReporter() {}

    public static void report(String message) { ExceptionReporter.report(new IllegalStateException(message)); }

    public static void report(Throwable e) { ExceptionReporter.report(e); }
    public static void reportException(Throwable e) { ExceptionReporter.report(e); }

    public static void reportMessage(String message) { report(message); }
}
