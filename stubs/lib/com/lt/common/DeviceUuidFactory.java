/* Replacement for the unserved com.lt library, written from this project's callers: a device id that stays the same across runs. */
package com.lt.common;

import com.lt.app.PreferencesHelper;

import java.util.UUID;

/** A random UUID made on first use and kept in preferences. */
public class DeviceUuidFactory {
    private static final DeviceUuidFactory INSTANCE = new DeviceUuidFactory();
    private static final String PREFS = "device_id";
    private static final String KEY = "device_id";
    private String mId;

    public static DeviceUuidFactory Instance() {
        return INSTANCE;
    }

    public synchronized String getDeviceId() {
        if (mId == null) {
            PreferencesHelper prefs = PreferencesHelper.getInstance(PREFS);
            mId = prefs.getString(KEY);
            if (StringUtils.isEmpty(mId)) {
                mId = UUID.randomUUID().toString();
                prefs.putString(KEY, mId);
            }
        }
        return mId;
    }
}
