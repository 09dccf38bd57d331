/*
 * Plain fields: a province name, its city names and an open flag.
 */
package com.xy.vpnsdk.bean;

/**
 * 地区：省份及其城市
 */
public class AreaInfo {
    public String province;
    public String[] citys;
    public boolean isOpen;
}
