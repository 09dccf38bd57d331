/* Replacement for the unserved com.lt library, written from this project's callers: soft keyboard and dialer. */
package com.lt.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lt.base.BaseApplication;

public class SystemHelper {
    private static final SystemHelper INSTANCE = new SystemHelper();

    public static SystemHelper Instance() {
        return INSTANCE;
    }

    /** Hides the soft keyboard; true only if it was showing (per the window's IME insets). */
    public boolean hideInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (focus == null || insets == null || !insets.isVisible(WindowInsetsCompat.Type.ime())) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        return true;
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public void openInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Opens the dialer with the number filled in. */
    public void callTel(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }
}
