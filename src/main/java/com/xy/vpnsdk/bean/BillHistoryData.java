/*
 * One page of bill records; each item carries price, product name, pay, begin and expiry times,
 * remaining time and line count.
 */
package com.xy.vpnsdk.bean;

/**
 * 充值记录列表
 */
public class BillHistoryData extends PageData<BillHistoryData.BillHistoryInfo> {
    public static class BillHistoryInfo {
        public String BillID;
        public double Price;
        public String ProductName;
        public String PayTime;
        public String ExpireTime;
        public long RemainTime;
        public int LineTimes;
        public String BeginTime;
    }
}
