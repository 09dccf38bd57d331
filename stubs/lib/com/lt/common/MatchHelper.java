/* Replacement for the unserved com.lt library, written from this project's callers: input pattern checks. */
package com.lt.common;

import java.util.regex.Pattern;

public class MatchHelper {
    private static final MatchHelper INSTANCE = new MatchHelper();
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static MatchHelper Instance() {
        return INSTANCE;
    }

    /** An 11-digit mainland China mobile number (13x..19x). */
    public boolean isMobileNO_S(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
