/*
 * Holds the slogan image address; check passes only when it is not blank.
 */
package com.xy.vpnsdk.bean;

import com.lt.common.StringUtils;

/**
 * 商城广告图
 */
public class ProductAdInfo {
    private String MSloganImg;

    public boolean check() {
        return !StringUtils.isBlank(MSloganImg);
    }

    public String getMSloganImg() {
        return MSloganImg;
    }
}
