/* Replacement for the unserved com.lt library, written from this project's callers: lenient conversions and size text. */
package com.lt.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvertHelper {
    private static final ConvertHelper INSTANCE = new ConvertHelper();

    public static ConvertHelper Instance() {
        return INSTANCE;
    }

    /** The value's text, "" for null. */
    public String getStr(Object o) {
        return o == null ? "" : o.toString();
    }

    /** The value's text, def for null or "". */
    public String getStr(Object o, String def) {
        String s = getStr(o);
        return s.isEmpty() ? def : s;
    }

    public int getInt(Object o) {
        return getInt(o, 0);
    }

    /** Numbers and numeric text as int; def for null or anything else. */
    public int getInt(Object o, int def) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        if (o == null) {
            return def;
        }
        try {
            return Integer.parseInt(o.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A byte count as short text: "512B", "12.5KB", "3.07MB", "1.2GB". */
    public String simpleFormatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + units[unit];
    }
}
