/*
 * Builds a WeChat API for the activity with signature checking on, and registers the app id from
 * resources; each instance does this anew.
 */
package com.cyletro.xiniu.wxapi;

import android.app.Activity;

import com.cyletro.xiniu.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 API（以 R.string.wx_app_id 注册）
 */
public class WxHelper {
    private final IWXAPI api;

    public WxHelper(Activity activity) {
        String appId = activity.getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
    }

    public IWXAPI getApi() {
        return api;
    }
}
