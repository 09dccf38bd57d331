/* Replacement for the unserved com.lt library, written from this project's callers: base fragment (view binding, init and message path). */
package com.lt.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.lt.listener.DataServiceListener;

/**
 * onCreateView takes mRootView from getLayoutView() (which sets binding) and runs initFragment(),
 * whose default calls init(), so both happen before the first onResume. sendMessage may be called
 * from any thread; the message reaches handleMessage, and by default receiveMessage, on the main
 * thread.
 */
public abstract class BaseFragment<A extends FragmentActivity, T extends ViewBinding> extends Fragment
        implements DataServiceListener {
    protected String TAG = getClass().getSimpleName();
    protected T binding;
    protected View mRootView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected abstract View getLayoutView();

    protected abstract void init();

    protected abstract void receiveMessage(Message msg);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = getLayoutView();
        initFragment();
        return mRootView;
    }

    protected void initFragment() {
        init();
    }

    @Override
    public void sendMessage(final Message msg) {
        mHandler.post(() -> handleMessage(msg));
    }

    protected void handleMessage(Message msg) {
        receiveMessage(msg);
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        return (A) getActivity();
    }

    /** Finishes the host activity. */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void showToast(int resId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
