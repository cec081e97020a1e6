// Stand-in for the host program's application file helpers.
package com.belrozo.cmmlib;

import java.io.File;

public final class AppUtil {
    private AppUtil() {}

    /** A new file path in dir named prefix-<time>.<ext>; the folder is created when missing. */
    public static String createTempFile(String prefix, String dir, String ext) {
        File folder = new File(dir);
        folder.mkdirs();
        String name = prefix + "-" + System.nanoTime() + (ext == null || ext.isEmpty() ? "" : "." + ext);
        return new File(folder, name).getAbsolutePath();
    }
}
