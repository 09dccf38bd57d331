/*
 * Carries one VPN endpoint's connection fields, with a completeness test and a region fallback.
 */
package com.xy.vpnsdk.bean;

import com.lt.common.StringUtils;

/**
 * vpn 信息
 */
public class VpnInfo {
    public String host;
    public String port;
    public String user;
    public String pwd;
    public String region;
    public String vpsid;

    /**
     * All four of host, port, user and pwd must be non-blank; region and vpsid are optional.
     */
    public boolean check() {
        return !StringUtils.isBlank(host) && !StringUtils.isBlank(port) && !StringUtils.isBlank(user) && !StringUtils.isBlank(pwd);

    }

    public String getRegion() {
        if (StringUtils.isEmpty(region))
            return "未知";

        return region;
    }
}
