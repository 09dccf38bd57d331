/* Replacement for the unserved com.lt library, written from this project's callers: base activity (layout, init and message path). */
package com.lt.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lt.listener.DataServiceListener;

/**
 * onCreate sets getLayoutView() as the content, then calls initView() and init(). sendMessage may be
 * called from any thread; the message reaches handleMessage, and by default receiveMessage, on the
 * main thread through _handler.
 */
public abstract class BaseActivity extends AppCompatActivity implements DataServiceListener {
    protected String TAG = getClass().getSimpleName();
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    protected Intent mIntent;
    /** True between onResume and onPause. */
    protected boolean isShowIng;
    private View mContentView;

    protected abstract View getLayoutView();

    protected abstract void init();

    protected abstract void receiveMessage(Message msg);

    /** Hook run after the content view is set and before init(). */
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = getLayoutView();
        setContentView(mContentView);
        initView();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowIng = true;
    }

    @Override
    protected void onPause() {
        isShowIng = false;
        super.onPause();
    }

    @Override
    public void sendMessage(final Message msg) {
        _handler.post(() -> handleMessage(msg));
    }

    protected void handleMessage(Message msg) {
        receiveMessage(msg);
    }

    public View getContentView() {
        return mContentView;
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
