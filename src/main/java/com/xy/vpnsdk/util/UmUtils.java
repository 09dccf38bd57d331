/*
 * Sets up the analytics SDK and forwards error reports and page lifecycle calls to it. init reads
 * the app key from the manifest meta-data entry UMENG_APPKEY and the channel from xySetting. It
 * then turns on crash capture, the normal scenario type and automatic page collection.
 */
package com.xy.vpnsdk.util;

import android.content.Context;

import com.lt.app.AppHelper;
import com.lt.common.ConvertHelper;
import com.lt.common.LogUtils;
import com.lt.common.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xy.vpnsdk.xySetting;

public class UmUtils {

    /**
     * isLog only switches the SDK's own logging on or off. Crash capture is enabled on every call.
     */
    public static void init(Context application, Boolean isLog) {
        String appKey = ConvertHelper.Instance().getStr(AppHelper.Instance().getApplicationMetaDataValue("UMENG_APPKEY"));
        LogUtils.e("appKey:" + appKey);
        UMConfigure.init(application, appKey, xySetting.Instance().getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        //配置日志
        UMConfigure.setLogEnabled(isLog);
        // 崩溃捕捉
        MobclickAgent.setCatchUncaughtExceptions(true);
        // 场景类型设置接口
        MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 页面数据采集模式设置, AUTO（MobclickAgent.onResume和MobclickAgent.onPause两个API自动调用）
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 错误通知
     */
    public static void reportError(Context context, String TAG, String error) {
        // A null context returns at once, and nothing is logged or reported.
        if (context == null) {
            return;
        }
        StringBuilder buffer = new StringBuilder();
        // No separator is added, so TAG "Net" with error "timeout" becomes "TAG:Nettimeout". With
        // an empty TAG, only the error text is sent.
        if (!StringUtils.isEmpty(TAG)) {
            buffer.append("TAG:");
            buffer.append(TAG);
        }
        buffer.append(error);
        LogUtils.e(buffer.toString());
        MobclickAgent.reportError(context, buffer.toString());
    }


    /**
     * Passes the context straight to the SDK's session tracking, as does onPause.
     */
    public static void onResume(Context activity) {
        MobclickAgent.onResume(activity);
    }


    public static void onPause(Context activity) {
        MobclickAgent.onPause(activity);
    }


}
