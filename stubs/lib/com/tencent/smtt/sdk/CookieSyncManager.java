/* Stand-in for the X5 web engine's CookieSyncManager: stopSync writes the platform cookies to storage. */
package com.tencent.smtt.sdk;

import android.webkit.CookieManager;

public class CookieSyncManager {
    private static final CookieSyncManager instance = new CookieSyncManager();

    public static CookieSyncManager getInstance() {
        return instance;
    }

    public void stopSync() {
        CookieManager.getInstance().flush();
    }
}
