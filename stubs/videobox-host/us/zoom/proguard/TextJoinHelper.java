// Stand-in for the host program's string builder helper.
package us.zoom.proguard;

public final class TextJoinHelper {
    private TextJoinHelper() {}

    /** A builder holding the text followed by the separator, to append more to. */
    public static StringBuilder join(CharSequence text, CharSequence separator) {
        return new StringBuilder().append(text).append(separator);
    }
}
