/*
 * Account details: name, mobile, registration time, connection limit and current count, last dial
 * IP, VIP level and remaining time.
 */
package com.xy.vpnsdk.bean;

/**
 * 用户信息
 */
public class UserInfo {
    /**
     * With no setters, these fields can only be filled by field-level reflection, such as
     * JsonHelper's field-based parser.
     */
    private String CustomerName;
    private String Mobile;
    private String RegisterTime;
    private int MaxConnections;
    private int CurConnections;
    private String LastDialIP;
    private int VipLevel;
    private long RemainTime;

    public String getCustomerName() {
        return CustomerName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getRegisterTime() {
        return RegisterTime;
    }

    public int getMaxConnections() {
        return MaxConnections;
    }

    public int getCurConnections() {
        return CurConnections;
    }

    public String getLastDialIP() {
        return LastDialIP;
    }

    public int getVipLevel() {
        return VipLevel;
    }

    public long getRemainTime() {
        return RemainTime;
    }
}
