/*
 * check accepts a non-blank Host beginning with http, which covers https too.
 */
package com.xy.vpnsdk.bean;

import com.lt.common.StringUtils;

/**
 * 用户服务器地址
 */
public class ServerInfo {
    public String Host;

    public boolean check() {
        return !StringUtils.isBlank(Host) && Host.startsWith("http");
    }
}
