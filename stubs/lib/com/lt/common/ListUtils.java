/* Replacement for the unserved com.lt library, written from this project's callers: null-safe collection checks. */
package com.lt.common;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static int getSize(Collection<?> c) {
        return c == null ? 0 : c.size();
    }
}
