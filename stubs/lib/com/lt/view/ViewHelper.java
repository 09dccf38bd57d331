/* Replacement for the unserved com.lt library, written from this project's callers: view hit-testing and text setting. */
package com.lt.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ViewHelper {
    private static final ViewHelper INSTANCE = new ViewHelper();

    public static ViewHelper Instance() {
        return INSTANCE;
    }

    /** True when the event's screen position lies inside the view's on-screen bounds. */
    public boolean inRangeOfView(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** An Integer is a string resource id; anything else is shown as text. */
    public static void setTextView(TextView textView, Object text) {
        if (text instanceof Integer) {
            textView.setText((Integer) text);
        } else if (text instanceof CharSequence) {
            textView.setText((CharSequence) text);
        } else {
            textView.setText(text == null ? "" : text.toString());
        }
    }
}
