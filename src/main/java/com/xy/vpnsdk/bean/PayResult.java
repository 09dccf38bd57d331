/*
 * Reads the status and result strings out of the Alipay result map.
 */
package com.xy.vpnsdk.bean;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 9000 成功，6001 用户取消
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so isSuccess and isUserCancel both return false.
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    public boolean isUserCancel() {
        return "6001".equals(resultStatus);
    }

    public String getResult() {
        return result;
    }
}
