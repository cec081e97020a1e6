// Stand-in for the host program's crash reporter: records non-fatal faults.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExceptionReporter {
    private static final List<Throwable> reported = new ArrayList<>();

    private ExceptionReporter() {}

    public static synchronized void report(Throwable t) {
        reported.add(t);
        us.zoom.core.helper.ZMLog.e("ExceptionReporter", String.valueOf(t));
    }

    public static synchronized List<Throwable> getReported() { return Collections.unmodifiableList(new ArrayList<>(reported)); }
}
