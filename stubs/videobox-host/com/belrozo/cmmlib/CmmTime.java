// Stand-in for the host program's clock of the chat engine.
package com.belrozo.cmmlib;

public final class CmmTime {
    private CmmTime() {}

    /** Now, in milliseconds. */
    public static long getMMNow() { return System.currentTimeMillis(); }
}
