/* Replacement for the unserved com.lt library, written from this project's callers: quiet closing of streams. */
package com.lt.common;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
    /** Closes each non-null argument, ignoring failures. */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
