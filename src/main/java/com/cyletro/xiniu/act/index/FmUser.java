/*
 * Shows the account page: the user name, a counting-down remaining time, version text, and entries
 * that open other screens. init shows the user cached in xySetting, each resume posts a user-info
 * request, and handleInfo stores the fresh UserInfo back into xySetting, redraws the name and
 * restarts the countdown from the reported remaining time. The countdown state lives in
 * timerCountDown and timeRemain; timerListener lowers the value once per tick, onPause stops the
 * timer, and the next reply restarts it from the server value. Every clickable entry goes through
 * clickView.
 */
package com.cyletro.xiniu.act.index;

import android.os.Message;
import android.view.View;

import com.lt.app.AppHelper;
import com.lt.app.ResHelper;
import com.lt.common.StringUtils;
import com.lt.common.ltTimer;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseFragmentMy;
import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.fm.FmAbout;
import com.cyletro.xiniu.act.fm.FmOnlineClient;
import com.cyletro.xiniu.act.fm.FmResetPwd;
import com.cyletro.xiniu.act.fm.FmUserInfo;
import com.cyletro.xiniu.act.set.ActSet;
import com.cyletro.xiniu.act.user.ActRechargeHistory;
import com.cyletro.xiniu.act.user.ActServices;
import com.cyletro.xiniu.databinding.ViewUserBinding;
import com.cyletro.xiniu.utils.CommonUtils;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.UserInfo;
import com.xy.vpnsdk.l.OnDialogClickListener;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xySetting;

public class FmUser extends BaseFragmentMy<ActIndex, ViewUserBinding> {
    
    /**
     * Request code; receiveMessage treats codes above 10000 as request results.
     */
    private final int Msg_Info = 10001;
    private UserInfo mUserInfo;
    /**
     * Shared between startTimerCountDown, which sets it, and timerListener, which lowers it by one
     * on each tick.
     */
    private long timeRemain;
    
    ltTimer timerCountDown;
    
    /**
     * A tick while the fragment is hidden returns without lowering timeRemain. Example: starting
     * from 2, the first tick shows 1, and the second reaches 0, stops the timer and hides the
     * text.
     */
    ltTimer.ltTimerListener timerListener = sender -> {
        if (!isVisible()) {
            return;
        }

        timeRemain = timeRemain - 1;
        if (timeRemain <= 0) {
            stopTimerCountDown();
            binding.tvTime.setVisibility(View.INVISIBLE);
        } else {
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.tvTime.setText(ResHelper.getString(R.string.time_surplus, CommonUtils.getFriendlyTime(timeRemain)));
        }
    };
    
    @Override
    protected void receiveMessage(Message msg) {
        if (msg.what > 10000) {
            final RequestInfo obj = (RequestInfo) msg.obj;
            if (obj == null) {
                showToast(R.string.bad_request);
                return;
            }
    
            // Matching here is on msg.what, the code the request was posted with.
            if (msg.what == Msg_Info) {
                handleInfo(obj);
            }
        }
    }
    
    @Override
    protected View getLayoutView() {
        binding = ViewUserBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Requested on every resume, so the name and the countdown are refreshed each time the
        // page comes back.
        getRequest().postFast(Msg_Info, "/user/myuserinfo", null);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while paused; timeRemain keeps its value until the next reply replaces
        // it.
        stopTimerCountDown();
    }
    
    @Override
    protected void init() {
        // The cached user is shown until the request answers, and the time reads "--" until then.
        mUserInfo = xySetting.Instance().getUser();
        binding.tvTime.setText(ResHelper.getString(R.string.time_surplus, "--"));
        binding.tvVersion.setText(ResHelper.getString(R.string.version_info, AppHelper.Instance().getAppVersionName(), "2021040911"));
        
        // All entries share clickView, which dispatches on the view id.
        binding.viewUpgrade.setOnClickListener(v -> clickView(v));
        binding.viewMyService.setOnClickListener(v -> clickView(v));
        binding.tvRenew.setOnClickListener(v -> clickView(v));
        binding.tvRecharge.setOnClickListener(v -> clickView(v));
        binding.viewDevice.setOnClickListener(v -> clickView(v));
        binding.viewMy.setOnClickListener(v -> clickView(v));
        binding.viewBuyHistory.setOnClickListener(v -> clickView(v));
        binding.viewSet.setOnClickListener(v -> clickView(v));
        binding.viewAbout.setOnClickListener(v -> clickView(v));
        binding.viewLogout.setOnClickListener(v -> clickView(v));
    
        updateView();
    }
    
    /**
     * Only the name is redrawn, and a null user leaves the current text in place.
     */
    public void updateView() {
        if (mUserInfo != null) {
            binding.tvUser.setText(mUserInfo.getCustomerName());
        }
    }
    
    private void clickView(View view) {
        switch (view.getId()) {
            case R.id.view_my_service:
            case R.id.tv_renew: {
                startAct(ActServices.class);
                break;
            }
            case R.id.tv_recharge: {
                // Recharge switches the attaching activity to its buy page instead of opening a
                // new screen.
                if (getAttachActivity() != null) {
                    getAttachActivity().setSelectPage(R.id.menu_buy);
                }
                break;
            }
            case R.id.view_my: {
                ActFm.start(getAttachActivity(), FmUserInfo.class);
                break;
            }
            case R.id.view_buy_history: {
                startAct(ActRechargeHistory.class);
                break;
            }
            case R.id.view_upgrade:
                if (getActivity() != null) {
                    ((ActIndex) getActivity()).checkUpgrade();
                }
                break;
            case R.id.view_device: {
                if (getActivity() != null) {
                    ActFm.start(getActivity(), FmOnlineClient.class);
                }
                break;
            }
            case R.id.view_set:
                startAct(ActSet.class);
                break;
            case R.id.view_about: {
                ActFm.start(getAttachActivity(), FmAbout.class);
                break;
            }
            case R.id.view_logout: {
                // Only the left button logs out through ActIndex; the right button and closing the
                // dialog do nothing.
                showDialog(R.string.logout_dialog_tip, R.string.sure, R.string.cancel, new OnDialogClickListener() {
                    @Override
                    public void onClickLeftButton() {
                        if (getActivity() != null) {
                            ((ActIndex) getActivity()).logout();
                        }
                    }
        
                    @Override
                    public void onClickRightButton() {
        
                    }
        
                    @Override
                    public void onClose() {
            
                    }
                });
                break;
            }
            case R.id.tv_change_pwd:
                if (getActivity() != null) {
                    ActFm.start(getActivity(), FmResetPwd.class);
                }
                break;
            // Any id without a case shows the please-expect toast.
            default:
                showToast(R.string.please_expect);
                break;
        }
    }
    
    /**
     * 请求信息显示到界面
     */
    private void handleInfo(RequestInfo obj) {
        // A reply with no parsable user or with a blank customer name is ignored, which keeps the
        // previous user and countdown; a failed request shows its error text.
        if (obj.isOk()) {
            UserInfo user = JsonHelper.parseObject(obj.data, UserInfo.class);
    
            if (user == null || StringUtils.isBlank(user.getCustomerName())) {
                return;
            }
    
            mUserInfo = user;
            // Saved to xySetting so later reads through it, such as the one in init, get the fresh
            // user.
            xySetting.Instance().setUser(mUserInfo);
    
            updateView();
    
            startTimerCountDown(mUserInfo.getRemainTime());
        } else {
            showToast(obj.getErrorMsg());
        }
    }
    
    /**
     * 开启倒计时
     */
    private void startTimerCountDown(long timeRemain) {
        // The new start value is stored before ticking resumes; an existing timer is stopped and
        // reused rather than a second one being created.
        this.timeRemain = timeRemain;
        if (timerCountDown == null) {
            timerCountDown = new ltTimer();
        } else {
            timerCountDown.stopTimer();
        }
        timerCountDown.startTimer(timerListener, 0, 999);//间隔999毫秒
    }
    
    private void stopTimerCountDown() {
        // Does nothing before the first timer has been created.
        if (timerCountDown != null) {
            timerCountDown.stopTimer();
        }
    }
}
