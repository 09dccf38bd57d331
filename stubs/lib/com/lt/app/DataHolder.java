/* Replacement for the unserved com.lt library, written from this project's callers: in-memory key/value store shared between screens. */
package com.lt.app;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The ...L methods use a second map that clear() leaves alone. */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, Object> mData = Collections.synchronizedMap(new HashMap<String, Object>());
    private final Map<String, Object> mDataL = Collections.synchronizedMap(new HashMap<String, Object>());

    public static DataHolder Instance() {
        return INSTANCE;
    }

    public void setData(String key, Object value) {
        mData.put(key, value);
    }

    public Object getData(String key) {
        return mData.get(key);
    }

    public void remove(String key) {
        mData.remove(key);
    }

    public void clear() {
        mData.clear();
    }

    public void setDataL(String key, Object value) {
        mDataL.put(key, value);
    }

    public Object getDataL(String key) {
        return mDataL.get(key);
    }

    public void removeL(String key) {
        mDataL.remove(key);
    }
}
