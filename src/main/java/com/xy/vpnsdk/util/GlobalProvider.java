/*
 * Stores strings in one private preferences file. save writes through apply, so the disk write is
 * asynchronous, though a following getString already sees the value. A missing key reads as null.
 */
package com.xy.vpnsdk.util;

import android.content.Context;

/**
 * 全局键值存储（省份、城市）
 */
public class GlobalProvider {
    private static final String NAME = "global_provider";

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
