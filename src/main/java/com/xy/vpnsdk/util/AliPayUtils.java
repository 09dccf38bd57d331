/*
 * Runs an Alipay order through PayTask.payV2 with the loading indicator on, and wraps the returned
 * map in a PayResult.
 */
package com.xy.vpnsdk.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.xy.vpnsdk.bean.PayResult;

/**
 * 支付宝支付（阻塞调用，需在子线程执行）
 */
public class AliPayUtils {
    public static PayResult pay(Activity activity, String orderInfo) {
        return new PayResult(new PayTask(activity).payV2(orderInfo, true));
    }
}
