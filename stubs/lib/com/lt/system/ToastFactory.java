/* Replacement for the unserved com.lt library, written from this project's callers: short toasts for a context. */
package com.lt.system;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {
    private final Context mContext;

    public ToastFactory(Context context) {
        mContext = context;
    }

    public void show(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }
}
