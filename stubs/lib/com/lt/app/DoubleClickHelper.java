/* Replacement for the unserved com.lt library, written from this project's callers: detects a second call within an interval. */
package com.lt.app;

import android.os.SystemClock;

public class DoubleClickHelper {
    private static long sLastClick = -1;

    /** True when the previous call was less than intervalMs ago. */
    public static boolean isOnDoubleClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean isDouble = sLastClick >= 0 && now - sLastClick < intervalMs;
        sLastClick = now;
        return isDouble;
    }
}
