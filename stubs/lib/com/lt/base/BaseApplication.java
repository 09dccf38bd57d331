/* Replacement for the unserved com.lt library, written from this project's callers: application keeping a static context. */
package com.lt.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /** The application context; set in onCreate. */
    public static Context getContext() {
        return sContext;
    }
}
