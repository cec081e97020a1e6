// Stand-in for the host program's string and number concatenation helper of the log lines.
package us.zoom.proguard;

public final class ValueFormatter {
    private ValueFormatter() {}

    public static String concat(String a, int value) { return a + value; }
}
