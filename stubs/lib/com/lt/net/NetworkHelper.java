/* Replacement for the unserved com.lt library, written from this project's callers: switching networks on or off. */
package com.lt.net;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

public class NetworkHelper {
    private static final NetworkHelper INSTANCE = new NetworkHelper();

    public static NetworkHelper getInstance() {
        return INSTANCE;
    }

    /** Mobile data cannot be switched by an ordinary app; the request is only logged. */
    public void setDataEnabled(boolean enabled) {
        Log.w("NetworkHelper", "mobile data switch not available to apps, requested: " + enabled);
    }

    /** Asks WifiManager (ignored by the system for ordinary apps from Android 10). */
    @SuppressWarnings("deprecation")
    public void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            wifi.setWifiEnabled(enabled);
        }
    }
}
