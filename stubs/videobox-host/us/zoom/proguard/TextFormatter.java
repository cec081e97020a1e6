// Stand-in for the host program's string concatenation helper of the log lines.
package us.zoom.proguard;

public final class TextFormatter {
    private TextFormatter() {}

    public static String concat(String a, String b) { return a + b; }
}
