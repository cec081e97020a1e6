// Stand-in for the host program's fragment transaction kinds.
package us.zoom.proguard;

public final class TransactionType {
    private TransactionType() {}

    public enum Mode {
        /** commit, when the state is not yet saved. */
        STANDARD,
        /** commitNow. */
        NOW
    }
}
