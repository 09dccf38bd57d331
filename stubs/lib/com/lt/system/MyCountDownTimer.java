/* Replacement for the unserved com.lt library, written from this project's callers: a countdown like android.os.CountDownTimer. */
package com.lt.system;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * After start(), onTick(millisLeft) runs on the main thread at once and then every interval while at
 * least one interval is left, and onFinish() when the time is up; cancel() stops it. Scheduled on a
 * main-looper Handler (not a CountDownTimer subclass, which Robolectric's shadow would freeze).
 */
public abstract class MyCountDownTimer {
    private final long mMillisInFuture;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopAt;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mStopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            if (left < mInterval) {
                mHandler.postDelayed(this, left);
                return;
            }
            onTick(left);
            mHandler.postDelayed(this, mInterval);
        }
    };

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        mHandler.removeCallbacks(mTick);
        mStopAt = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
    }
}
