/*
 * Reply envelope in which isOk means status 0; data is kept as text for a second parse.
 */
package com.xy.vpnsdk.bean;

/**
 * 接口返回：{"status":0,"msg":"...","data":<any JSON>}，data 保存原始 JSON 文本
 */
public class RequestInfo {
    public int status;
    public String msg;
    public int what;
    public String data;

    public boolean isOk() {
        return status == 0;
    }

    public String getErrorMsg() {
        return msg;
    }
}
