/* Stand-in for Umeng analytics: nothing is sent; reportError writes the report to the Android log. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    public enum PageMode { AUTO }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void reportError(Context context, String error) {
        Log.e("MobclickAgent", error);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
