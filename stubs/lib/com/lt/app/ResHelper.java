/* Replacement for the unserved com.lt library, written from this project's callers: resource lookups through the application context. */
package com.lt.app;

import androidx.core.content.ContextCompat;

import com.lt.base.BaseApplication;

public class ResHelper {
    private static final ResHelper INSTANCE = new ResHelper();

    public static ResHelper Instance() {
        return INSTANCE;
    }

    public static String getString(int resId) {
        return BaseApplication.getContext().getString(resId);
    }

    /** String.format semantics over the resource text. */
    public static String getString(int resId, Object... args) {
        return BaseApplication.getContext().getString(resId, args);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorRes);
    }

    public int getDimensPx(int dimenRes) {
        return BaseApplication.getContext().getResources().getDimensionPixelSize(dimenRes);
    }
}
