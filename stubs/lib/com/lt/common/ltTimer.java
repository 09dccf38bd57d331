/* Replacement for the unserved com.lt library, written from this project's callers: repeating timer ticking on the main thread. */
package com.lt.common;

import android.os.Handler;
import android.os.Looper;

/** startTimer runs the listener on the main thread after delay, then every period, until stopTimer. Reusable. */
public class ltTimer {

    public interface ltTimerListener {
        void onTimer(ltTimer sender);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile Runnable mTask;

    public void startTimer(final ltTimerListener listener, long delayMs, final long periodMs) {
        stopTimer();
        mTask = new Runnable() {
            @Override
            public void run() {
                if (mTask != this) {
                    return;
                }
                listener.onTimer(ltTimer.this);
                if (mTask == this) {
                    mHandler.postDelayed(this, periodMs);
                }
            }
        };
        mHandler.postDelayed(mTask, delayMs);
    }

    public void stopTimer() {
        if (mTask != null) {
            mHandler.removeCallbacks(mTask);
            mTask = null;
        }
    }
}
