/*
 * Saved sign-in name and password; check passes only when neither is blank.
 */
package com.xy.vpnsdk.bean;

import com.lt.common.StringUtils;

/**
 * 记住的账号密码
 */
public class UserSave {
    public String username;
    public String pwd;

    public boolean check() {
        return !StringUtils.isBlank(username) && !StringUtils.isBlank(pwd);
    }
}
