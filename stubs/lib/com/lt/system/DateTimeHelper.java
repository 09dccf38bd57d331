/* Replacement for the unserved com.lt library, written from this project's callers: date formatting. */
package com.lt.system;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeHelper {
    private static final DateTimeHelper INSTANCE = new DateTimeHelper();

    public static DateTimeHelper Instance() {
        return INSTANCE;
    }

    /** millis (epoch) in the given SimpleDateFormat pattern, local time zone. */
    public String formatSimpleTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}
