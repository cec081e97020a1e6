// Stand-in for the host program's builder of log lines from labels and values.
package us.zoom.proguard;

public final class FormatLogBuilder {
    private FormatLogBuilder() {}

    /** Label and value parts joined in order, to append more to. */
    public static StringBuilder build(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb;
    }
}
