/* Replacement for the unserved com.lt library, written from this project's callers: outcome of an APK install request. */
package com.lt.listener;

public interface InstallCallBack {
    void onSuccess();

    void onFail(Exception e);
}
