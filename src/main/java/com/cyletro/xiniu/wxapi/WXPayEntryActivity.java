/*
 * Receives the WeChat SDK's callback intent: onCreate hands it to the API, which calls onReq or
 * onResp. A response is sent as the pay-result notification, and the screen finishes either way.
 */
package com.cyletro.xiniu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.cyletro.xiniu.R;
import com.cyletro.xiniu.xaApp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调：把 BaseResp 以 n_wx_pay_back 通知发出后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WxHelper(this).getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // On the main thread the notification is dispatched synchronously, before finish runs.
        xaApp.getInstance().getNotificationCenter().sendNotification(getString(R.string.n_wx_pay_back), resp);
        finish();
    }
}
