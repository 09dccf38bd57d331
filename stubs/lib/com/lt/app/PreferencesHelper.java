/* Replacement for the unserved com.lt library, written from this project's callers: typed access to named SharedPreferences. */
package com.lt.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.lt.base.BaseApplication;

public class PreferencesHelper {
    private final SharedPreferences mPrefs;

    private PreferencesHelper(String name) {
        mPrefs = BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferencesHelper getInstance(String name) {
        return new PreferencesHelper(name);
    }

    /** "" when absent. */
    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return mPrefs.getLong(key, def);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    /** A Long is stored as a long, anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
