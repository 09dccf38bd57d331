/* Replacement for the unserved com.lt library, written from this project's callers: screen size and dp conversion. */
package com.lt.phone;

import android.util.DisplayMetrics;

import com.lt.base.BaseApplication;

public class ScreenHelper {
    private static final ScreenHelper INSTANCE = new ScreenHelper();

    public static ScreenHelper Instance() {
        return INSTANCE;
    }

    private static DisplayMetrics metrics() {
        return BaseApplication.getContext().getResources().getDisplayMetrics();
    }

    public int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
