/*
 * One page of the user's services, each with line count, expiry, remaining time, renewability and
 * a default product id.
 */
package com.xy.vpnsdk.bean;

/**
 * 用户服务列表
 */
public class UserServiceData extends PageData<UserServiceData.UserServiceInfo> {
    public static class UserServiceInfo {
        public String ServiceID;
        public int LineCount;
        public String ServiceName;
        public String ExpireTime;
        public long RemainTime;
        public boolean CanRenew;
        public int DefProductID;
    }
}
