/*
 * Plain fields describing an available version and whether updating is forced.
 */
package com.xy.vpnsdk.bean;

/**
 * 升级信息
 */
public class UpgradeInfo {
    public int versionCode;
    public boolean force;
    public String versionName;
    public String content;
    public String versionUrl;
}
