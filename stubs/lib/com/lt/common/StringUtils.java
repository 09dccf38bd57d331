/* Replacement for the unserved com.lt library, written from this project's callers: null-safe string checks. */
package com.lt.common;

public class StringUtils {
    private static final StringUtils INSTANCE = new StringUtils();

    public static StringUtils Instance() {
        return INSTANCE;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static int length(String s) {
        return s == null ? 0 : s.length();
    }

    /** Removes spaces, tabs, CR and LF (e.g. the line breaks Base64 adds). */
    public String replaceBlank(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }
}
