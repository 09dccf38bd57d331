/*
 * Fragment base that mirrors BaseActivityMy. It formats replies the same way and applies the same
 * login redirect, lazily creates its own httpRequest and TopBarHelper, and sets up the immersive
 * status bar in initFragment. Every dialog call is passed to the attached BaseActivityMy, so a
 * fragment and its activity share one dialog slot and one closeAllDialog. onDestroy clears the
 * helpers so nothing refers to the destroyed fragment.
 */
package com.cyletro.xiniu.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.lt.app.ResHelper;
import com.lt.base.BaseFragment;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.user.ActLogin;
import com.cyletro.xiniu.plug.TopBarHelper;
import com.cyletro.xiniu.view.DialogFactory;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.l.OnDialogClickListener;
import com.xy.vpnsdk.net.httpRequest;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.xySetting;

/**
 * Fragment counterpart of BaseActivityMy. Dialogs go through the attached activity, a
 * BaseActivityMy.
 */
public abstract class BaseFragmentMy<A extends BaseActivityMy, T extends ViewBinding> extends BaseFragment<A, T> {

    /**
     * Looked up in initFragment before initImmersion uses it. getTopBarHelper looks again if it is
     * still null.
     */
    private View viewBar;
    private httpRequest _request = null;
    private TopBarHelper mTopBarHelper;
    private ImmersionBar mImmersionBar;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cleared so later use after destroy does not reach helpers built for this fragment.
        mTopBarHelper = null;
        _request = null;
        super.onDestroy();
    }

    @Override
    protected void initFragment() {
        // With no root view, viewBar stays null and initImmersion skips the title-bar offset.
        if (mRootView != null) {
            viewBar = mRootView.findViewById(R.id.view_bar);
        }

        initImmersion();
        super.initFragment();
    }

    @Override
    protected void handleMessage(final Message msg) {
        // Unlike the activity version, replies are also dropped when the fragment is detached or
        // not visible, so a subclass never sees a reply that arrives while it is hidden.
        if (getActivity() == null || getActivity().isFinishing() || !isVisible())
            return;
        // msg.what 小于10000 是操作 大于10000 是网络请求
        if (msg.what > 10000) {
            RequestInfo info = ComUtils.formatRequest(msg);
            // 会话失效或账号异常时跳转登录
            if (info.status == XyConstant.user_need_login
                    || info.status == XyConstant.user_not_exist
                    || info.status == XyConstant.user_server_error) {
                // TAG here is the fragment's own tag, compared with "ActLogin".
                if (!"ActLogin".equals(TAG)) {
                    startLoginAct();
                    return;
                }
            }
            msg.obj = info;
        }
        super.handleMessage(msg);
    }

    protected httpRequest getRequest() {
        if (_request == null) {
            _request = new httpRequest(this);
        }
        return _request;
    }

    protected void startAct(Class<?> act) {
        startAct(new Intent(getActivity(), act));
    }

    protected void startAct(Intent intent) {
        // Does nothing when the fragment is detached.
        if (getActivity() != null) {
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
        }
    }

    protected TopBarHelper getTopBarHelper() {
        if (mTopBarHelper == null) {
            if (viewBar == null) {
                // Fallback lookup for when initFragment had no root view to search.
                viewBar = mRootView.findViewById(R.id.view_bar);
            }
            mTopBarHelper = new TopBarHelper(getActivity(), viewBar);
        }
        return mTopBarHelper;
    }

    //显示一个进度弹出层
    public void showProgressDialog(Object message, DialogInterface.OnCancelListener cancelListener) {
        // The activity closes any dialog it already shows before opening this one.
        getAttachActivity().showProgressDialog(message, cancelListener);
    }

    public void showProgressDialog() {
        showProgressDialog(ResHelper.getString(R.string.requesting), null);
    }

    public void showProgressDialog(Object msg) {
        showProgressDialog(msg, null);
    }

    public DialogFactory showDialog(Object title, Object msg, Object leftBtn, Object rightBtn, int gravity,
                                    OnDialogClickListener onbtnclick) {
        return getAttachActivity().showDialog(title, msg, leftBtn, rightBtn, gravity, onbtnclick);
    }

    public DialogFactory showDialog(Object msg, Object okBtn, Object cancelBtn, OnDialogClickListener onbtnclick) {
        return showDialog(null, msg, okBtn, cancelBtn, Gravity.CENTER, onbtnclick);
    }

    protected DialogFactory showDialog(Object msg, Object okBtn, OnDialogClickListener onbtnclick) {
        return showDialog(null, msg, okBtn, null, Gravity.CENTER, onbtnclick);
    }

    public DialogFactory showDialogTips(Object msg) {

        return showDialog(null, msg, null, null, Gravity.CENTER, null);
    }

    public DialogFactory showDialogTips(Object title, Object msg) {
        return showDialog(title, msg, null, null, Gravity.CENTER, null);
    }

    protected DialogFactory showDialogTips(Object msg, OnDialogClickListener onbtnclick) {
        return showDialog(null, msg, null, null, Gravity.CENTER, onbtnclick);
    }

    public void closeAllDialog() {
        getAttachActivity().closeAllDialog();
    }

    protected void initImmersion() {
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            statusBarConfig().init();

            // 设置标题栏沉浸
            if (viewBar != null) {
                ImmersionBar.setTitleBar(this, viewBar);
            }
        }
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    protected ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * 初始化沉浸式状态栏
     */
    private ImmersionBar statusBarConfig() {
        // Unlike the activity version, this also enables keyboard handling.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(true);
        return mImmersionBar;
    }

    /**
     * 是否打开沉浸式
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean statusBarDarkFont() {
        return false;
    }

    //去登录
    public void startLoginAct() {
        // Same as the activity version: logs out, drops this fragment's request helper and opens
        // ActLogin.
        showToast(R.string.please_login);
        xySetting.Instance().logout();
        _request = null;
        startAct(ActLogin.class);
    }

}
