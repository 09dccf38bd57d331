/*
 * Hosts a single fragment chosen at launch: start stores the fragment class in the shared
 * DataHolder and opens this activity, and init reads that class back, instantiates it reflectively
 * and places it in the fragment_holder container. Because the class travels through DataHolder
 * rather than the Intent, start must run before init. Fragments can register edit fields through
 * setEditViews, and dispatchTouchEvent then hides the soft keyboard when a press lands outside all
 * of them.
 */
package com.cyletro.xiniu.act.fm;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lt.app.DataHolder;
import com.lt.system.SystemHelper;
import com.lt.view.ViewHelper;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.databinding.ActFmBinding;
import com.xy.vpnsdk.bean.RequestInfo;

/**
 * 碎片类的宿主Activity
 */
public class ActFm extends BaseActivityMy {
    /**
     * DataHolder key under which start leaves the fragment class for init to read.
     */
    public static final String KEY_FRAGMENT_CLASS = "FragmentClass";
    private ActFmBinding binding;


    public static void start(Activity activity, Class<?> cls) {
        DataHolder.Instance().setData(KEY_FRAGMENT_CLASS, cls);
        activity.startActivity(new Intent(activity, ActFm.class));
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Only request replies, whose codes exceed 10000, carry a RequestInfo; a null reply is
        // reported as a bad request, and nothing else is handled here.
        if (msg.what > 10000) {
            RequestInfo resp = (RequestInfo) msg.obj;
            if (resp == null) {
                showToast(R.string.bad_request);
                return;
            }
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected View getLayoutView() {
        binding = ActFmBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // A null class, a class that is not a Fragment, or one without an accessible no-argument
        // constructor yields null, so the activity closes with an error toast instead of showing
        // an empty container.
        Fragment fragment = getFragmentByClass((Class<?>) DataHolder.Instance().getData(KEY_FRAGMENT_CLASS));
        if (fragment == null) {
            showToast(R.string.error_app);
            finish();
            return;
        }
        replaceView(fragment);
    }

    private void replaceView(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_holder, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, though that change may then not be restored.
        transaction.commitAllowingStateLoss();
    }

    private EditText[] mEditViews;

    public void setEditViews(EditText[] editViews) {
        this.mEditViews = editViews;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(ev)) {
                // If hideInput reports that it hid the keyboard, the down event is consumed, so
                // the press that dismisses the keyboard does not also reach the view beneath it.
                if (SystemHelper.Instance().hideInput(this)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(MotionEvent event) {
        if (mEditViews == null || mEditViews.length == 0) {
            return false;
        }
        // Stays true unless the press falls inside a non-null field, so an array holding only
        // nulls still counts as a press outside.
        boolean isHide = true;
        for (EditText editView : mEditViews) {
            if (editView != null && ViewHelper.Instance().inRangeOfView(editView, event)) {
                isHide = false;
            }
        }
        return isHide;
    }

    @SuppressWarnings("rawtypes")
    private Fragment getFragmentByClass(Class cls) {
        try {
            if (cls != null) {
                Object obj = cls.newInstance();
                if (obj instanceof Fragment) {
                    return (Fragment) obj;
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
