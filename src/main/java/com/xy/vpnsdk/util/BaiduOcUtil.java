/*
 * Wraps the Baidu action-tracking SDK. baiduoc sets up the OAID library and the action SDK with an
 * access key, and the small static helpers each log one named event. checkAndRequestPermission
 * asks for READ_PHONE_STATE, and result passes the activity's permission callback on to the SDK.
 */
package com.xy.vpnsdk.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.bun.miitmdid.core.JLibrary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduOcUtil {
    // user action set id at Baidu (placeholder)
    private static final long USER_ACTION_SET_ID = 0L;

    /**
     *初始化 百度工单
     * @param application
     * @param accessKey 百度token
     */
    public static void baiduoc(Application application,String accessKey) {
        // The OAID library is initialized before the action SDK, which then gets the fixed user
        // action set id and the caller's access key.
        JLibrary.InitEntry(application);//OAID

        //注册百度事件
        BaiduAction.setPrintLog(true);
        BaiduAction.init(application, USER_ACTION_SET_ID, accessKey);
        //百度激活
        BaiduAction.setActivateInterval(application, 7);
        BaiduAction.setPrivacyStatus(1);
    }

    /**
     * 调起系统授权窗口
     */
    public static void checkAndRequestPermission(Activity ctx) {
        // Only READ_PHONE_STATE is checked, so the list holds at most one entry.
        // checkSelfPermission and requestPermissions are API 23 calls on Activity.
        List<String> unauthedList = new ArrayList<>();
        if (ctx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            unauthedList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (unauthedList.size() > 0) {
            // Per the platform API, no rationale is reported on a first request and after the user
            // chose not to be asked again; the request is issued only in those cases. 1024
            // identifies this request in the permission callback.
            if (!ctx.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                String[] unauthedArray = new String[unauthedList.size()];
                unauthedList.toArray(unauthedArray);
                ctx.requestPermissions(unauthedArray, 1024);
            }
        }
    }

    /**
     * 注册百度
     */
    public static void register() {
        // Writes an error-level log line before logging the event.
        Log.e("baidu","注册");
        BaiduAction.logAction("REGISTER");
    }
    /**
     * 登录百度
     */
    public static void login() {
        BaiduAction.logAction("LOGIN");
    }

    /**
     * 产生订单百度
     */
    public static void order() {
        BaiduAction.logAction("COMPLETE_ORDER");
    }

    /**
     * 下载app百度
     */
    public static void down() {
        BaiduAction.logAction("DOWNLOAD_APP");
    }

    /**
     *产品咨询百毒
     */
    public static void consult() {
        BaiduAction.logAction("CONSULT");
    }

    /**
     *页面查看百度
     */
    public static void pageview() {
        BaiduAction.logAction("PAGE_VIEW");
    }

    /**
     * 查看内容 百度
     */
    public static  void  viewcontent () {
        BaiduAction.logAction("VIEW_CONTENT");
    }


    /**
     * 升级 百度
     */
    public static  void  upgrade () {
        BaiduAction.logAction("UPGRADE");
    }

    /**
     * 授权回调结果
     */
    public static void  result(int requestCode,String[] permissions,int[] grantResults){
        // Forwards all three arguments unchanged, whatever the request code, including results for
        // requests made elsewhere.
        BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 付费
     */
    public static void  purchase_monkey  () {
        // Sends a PURCHASE event with a fixed purchase_money value. A JSONException from put is
        // printed and the event is skipped.
        try {

            Log.e("baidu","付费");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("purchase_money", 88888);
            BaiduAction.logAction("PURCHASE", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




}
