/* Replacement for the unserved com.lt library, written from this project's callers: the app's version and manifest meta-data. */
package com.lt.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lt.base.BaseApplication;

public class AppHelper {
    private static final AppHelper INSTANCE = new AppHelper();

    public static AppHelper Instance() {
        return INSTANCE;
    }

    private PackageInfo packageInfo() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("deprecation")
    public int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    public String getAppVersionName() {
        return packageInfo().versionName;
    }

    /** The meta-data value as text (numbers included), or null when absent. */
    @SuppressWarnings("deprecation")
    public String getApplicationMetaDataValue(String key) {
        Context context = BaseApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
