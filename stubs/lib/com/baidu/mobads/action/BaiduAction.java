/* Stand-in for Baidu OCPC conversion tracking: nothing is sent; with print-log on, actions go to the Android log. */
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class BaiduAction {
    private static boolean printLog;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void init(Context context, long userActionSetId, String secretKey) {
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static void setPrivacyStatus(int status) {
    }

    public static void logAction(String action) {
        logAction(action, null);
    }

    public static void logAction(String action, JSONObject params) {
        if (printLog) Log.d("BaiduAction", action + (params == null ? "" : " " + params));
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
