// Stand-in for the host program's string helpers.
package us.zoom.proguard;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmptyOrNull(CharSequence s) { return s == null || s.length() == 0; }

    public static boolean isBlankOrNull(CharSequence s) { return s == null || s.toString().trim().isEmpty(); }

    /** Null and "" count as the same. */
    public static boolean isSameString(String a, String b) { return safeString(a).equals(safeString(b)); }

    public static boolean isEqual(String a, String b) { return a == null ? b == null : a.equals(b); }

    public static String safeString(String s) { return s == null ? "" : s; }

    public static boolean isEmptyText(CharSequence s) { return s == null || s.length() == 0; }
    public static boolean isBlankText(CharSequence s) { return s == null || s.toString().trim().isEmpty(); }
    /** Line ends made "\n". */
    public static String normalize(String s) { return s == null ? "" : s.replace("\r\n", "\n"); }
    public static String trimToEmpty(String s) { return s == null ? "" : s.trim(); }
    public static String trimSpaces(String s) { return trimToEmpty(s); }

    public static String trim(String s) { return trimToEmpty(s); }
}
