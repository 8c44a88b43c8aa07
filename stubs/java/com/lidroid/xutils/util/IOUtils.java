// Stand-in for the xUtils library (not served by any registry here): only the members this app calls.
package com.lidroid.xutils.util;

import java.io.Closeable;

public final class IOUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }
}
