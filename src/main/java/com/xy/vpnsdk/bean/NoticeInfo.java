/*
 * Notice text with a flag saying whether to show it.
 */
package com.xy.vpnsdk.bean;

/**
 * 公告
 */
public class NoticeInfo {
    private boolean show;
    private String content;

    public boolean isShow() {
        return show;
    }

    public String getContent() {
        return content;
    }
}
