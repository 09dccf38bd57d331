/*
 * One page of online devices, each with its IP address and last active time.
 */
package com.xy.vpnsdk.bean;

/**
 * 在线设备列表
 */
public class OnlineClientData extends PageData<OnlineClientData.OnlineClientInfo> {
    public static class OnlineClientInfo {
        private String IP;
        private String LastActiveTime;

        public String getIP() {
            return IP;
        }

        public String getLastActiveTime() {
            return LastActiveTime;
        }
    }
}
