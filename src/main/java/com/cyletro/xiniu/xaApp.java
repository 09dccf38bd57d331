/*
 * Application object that keeps a static reference to itself and one NotificationCenter for the
 * whole process; on create it starts the VPN SDK and UmUtils, passing whether the build is
 * debuggable.
 */
package com.cyletro.xiniu;

import android.content.pm.ApplicationInfo;

import com.lt.base.BaseApplication;
import com.xy.vpnsdk.util.UmUtils;
import com.xy.vpnsdk.xyOpenSdk;

public class xaApp extends BaseApplication {
    private static xaApp instance;
    private final NotificationCenter mNotificationCenter = new NotificationCenter();

    public static xaApp getInstance() {
        return instance;
    }

    public NotificationCenter getNotificationCenter() {
        return mNotificationCenter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        xyOpenSdk.getInstance().init(this);
        UmUtils.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
