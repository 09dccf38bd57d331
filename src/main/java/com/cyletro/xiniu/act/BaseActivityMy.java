/*
 * Base for the app's activities. It extends BaseActivity's message handling: replies whose what is
 * above 10000 are turned into a RequestInfo by ComUtils.formatRequest. When the status says the
 * session or account is invalid, it sends the user to ActLogin instead of passing the reply on. It
 * also lazily creates the httpRequest and TopBarHelper, keeps a single dialog at a time, sets up
 * the immersive status bar and portrait orientation in initView, pins font scale to 1.0 and
 * reports resume and pause to UmUtils.
 */
package com.cyletro.xiniu.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lt.app.ResHelper;
import com.lt.base.BaseActivity;
import com.lt.listener.DataServiceListener;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.user.ActLogin;
import com.cyletro.xiniu.plug.TopBarHelper;
import com.cyletro.xiniu.view.DialogFactory;
import com.cyletro.xiniu.view.DialogProgress;
import com.cyletro.xiniu.xaApp;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.l.OnDialogClickListener;
import com.xy.vpnsdk.net.httpRequest;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.util.UmUtils;
import com.xy.vpnsdk.xySetting;

public abstract class BaseActivityMy extends BaseActivity implements DataServiceListener {
    /**
     * Shown dialog state. Each show method calls closeAllDialog first, so at most one of these two
     * is set at a time.
     */
    DialogProgress _progressDialog;
    protected DialogFactory mDialogFactory;
    /**
     * Created on first getRequest, replaced in onNewIntent and dropped to null by startLoginAct.
     */
    private httpRequest _request = null;
    TopBarHelper mTopBarHelper;
    private ImmersionBar mImmersionBar;



    @Override
    protected abstract void receiveMessage(final Message msg);

    @Override
    protected void handleMessage(final Message msg) {
        // Messages that arrive while the activity is finishing are dropped for every subclass.
        if (isFinishing())
            return;
        // msg.what 小于10000 是操作 大于10000 是网络请求
        if (msg.what > 10000) {
            RequestInfo info = ComUtils.formatRequest(msg);
            // 会话失效或账号异常时跳转登录
            if (info.status == XyConstant.user_need_login
                    || info.status == XyConstant.user_not_exist
                    || info.status == XyConstant.user_server_error) {
                // The login screen itself skips the redirect so it does not reopen itself. On
                // redirect the message is not passed on.
                if (!"ActLogin".equals(TAG)) {
                    startLoginAct();
                    return;
                }
            }
            // Subclasses can cast msg.obj to RequestInfo for any what above 10000.
            msg.obj = info;
        }
        super.handleMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        UmUtils.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        UmUtils.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //从栈中打开一个Activity的时候回调
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets a new request helper bound to itself in place of the previous
        // one.
        _request = new httpRequest(this);
    }

    @Override
    protected void initView() {
        // The order is: tap on empty space hides the keyboard, then the status bar is set up, then
        // orientation from the overridable getOrientation.
        initSoftKeyboard();
        initImmersion();
        setRequestedOrientation(getOrientation());
    }

    @Override
    public Resources getResources() {
        // Every lookup forces fontScale back to 1.0, so the system font size does not resize the
        // UI. For example, a scale of 1.3 is reset, and updateConfiguration runs only when the
        // scale differs.
        Resources mResources = super.getResources();
        if (mResources != null) {
            Configuration configuration = mResources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                mResources.updateConfiguration(configuration, mResources.getDisplayMetrics());
            }
        }
        return mResources;
    }

    protected httpRequest getRequest() {
        if (_request == null) {
            _request = new httpRequest(this);
        }
        return _request;
    }

    protected TopBarHelper getTopBarHelper() {
        if (mTopBarHelper == null) {
            // Built on first call from the view_bar view, so the layout must already be set when
            // it is first requested.
            mTopBarHelper = new TopBarHelper(this, findViewById(R.id.view_bar));
        }
        return mTopBarHelper;
    }


    /**
     * Closes whichever dialog is still showing and drops both references, so the next show starts
     * from nothing.
     */
    public void closeAllDialog() {
        if (_progressDialog != null && _progressDialog.isShow())
            _progressDialog.close();
        if (mDialogFactory != null && mDialogFactory.isShow())
            mDialogFactory.close();
        _progressDialog = null;
        mDialogFactory = null;
    }

    //显示一个进度弹出层
    public void showProgressDialog(Object message, DialogInterface.OnCancelListener cancelListener) {
        // No dialog is opened once the activity is finishing.
        if (isFinishing())
            return;
        closeAllDialog();// 先清场再说话
        _progressDialog = new DialogProgress(this);
        _progressDialog.show(message, cancelListener);
    }

    public void showProgressDialog() {
        showProgressDialog(ResHelper.getString(R.string.requesting), null);
    }

    public void showProgressDialog(Object msg) {
        showProgressDialog(msg, null);
    }


    protected void startAct(Class<?> act) {
        startAct(new Intent(this, act));
    }

    /**
     * Every screen change made through these helpers plays the activity_in and activity_out
     * animations.
     */
    protected void startAct(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
    }

    //结束当前页面并播放切换动画
    public void finishCustom() {
        finish();
        overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
    }

    //显示简略对话框
    public DialogFactory showDialog(Object title, Object msg, Object leftBtn, Object rightBtn, int gravity,
                                    OnDialogClickListener onbtnclick) {
        // While finishing it returns the current mDialogFactory unchanged, which may be null.
        if (isFinishing())
            return mDialogFactory;
        closeAllDialog();
        mDialogFactory = new DialogFactory(this);
        mDialogFactory.show(title, msg, leftBtn, rightBtn, gravity, onbtnclick);
        return mDialogFactory;
    }

    public DialogFactory showDialog(Object msg, Object okBtn, Object cancelBtn, OnDialogClickListener onbtnclick) {
        // Two-button form with no title, centred.
        return showDialog(null, msg, okBtn, cancelBtn, Gravity.CENTER, onbtnclick);
    }


    protected DialogFactory showDialog(Object msg, Object okBtn, OnDialogClickListener onbtnclick) {
        return showDialog(null, msg, okBtn, null, Gravity.CENTER, onbtnclick);
    }

    /**
     * Tip dialog: no title unless given, null buttons and listener, centred.
     */
    public DialogFactory showDialogTips(Object msg) {
        return showDialog(null, msg, null, null, Gravity.CENTER, null);
    }

    public DialogFactory showDialogTips(Object title, Object msg) {
        return showDialog(title, msg, null, null, Gravity.CENTER, null);
    }

    protected DialogFactory showDialogTips(Object msg, OnDialogClickListener onbtnclick) {
        return showDialog(null, msg, null, null, Gravity.CENTER, onbtnclick);
    }

    public void addNotification(final String notification, String source) {
        // The activity's observer for this notification is removed and then added again with the
        // given source.
        xaApp.getInstance().getNotificationCenter().removeObserver(this, notification);
        xaApp.getInstance().getNotificationCenter().addObserver(this, notification, source);
    }

    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    protected void initSoftKeyboard() {
        // 点击空白位置 隐藏软键盘
        getContentView().setOnClickListener(v ->hideSoftKeyboard());
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersion() {
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            // Stored in mImmersionBar, so getStatusBarConfig returns null until this runs, and
            // stays null if a subclass turns immersion off.
            createStatusBarConfig().init();

            // 设置标题栏沉浸
            View view = findViewById(R.id.view_bar);
            // Layouts without view_bar skip the title-bar offset.
            if(view!=null) {
                ImmersionBar.setTitleBar(this, view);
            }
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected ImmersionBar createStatusBarConfig() {
        mImmersionBar= ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont());
        return mImmersionBar;
    }

    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }


    /**
     * 是否打开沉浸式
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    //去登录
    protected void startLoginAct() {
        // Logs out, drops the request helper so the next getRequest builds a new one, and opens
        // ActLogin without finishing this activity.
        showToast(R.string.please_login);
        xySetting.Instance().logout();
        _request = null;
        startAct(ActLogin.class);
    }

}
