/* Replacement for the unserved com.lt library, written from this project's callers: money text. */
package com.lt.common;

import java.util.Locale;

public class FormatHelper {
    private static final FormatHelper INSTANCE = new FormatHelper();

    public static FormatHelper Instance() {
        return INSTANCE;
    }

    /** The amount with two decimals, e.g. 12.5 gives "12.50". */
    public String formatCny(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
