/* Replacement for the unserved com.lt library, written from this project's callers: base dialog bound to an activity. */
package com.lt.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {
    protected String TAG = getClass().getSimpleName();
    protected Activity mActivity;

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
    }

    /** Shows the dialog (running onCreate the first time) unless the activity is going away. */
    protected boolean showDialog() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return false;
        }
        show();
        return true;
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isShow() {
        return isShowing();
    }

    /** Sizes in pixels; 0 keeps WRAP_CONTENT. */
    protected void setDialogSize(int width, int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
