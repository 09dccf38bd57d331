/*
 * Runs the password-reset screen: the user enters a phone number, fetches an image captcha, types
 * its code to request an SMS code, then submits the new password. Captcha and SMS requests go
 * through one lazily created VerifyRequest whose callback moves every result onto the UI thread.
 * The reset itself is posted under Msg_Reset_Pwd, so its reply arrives in receiveMessage and ends
 * in handleResetPwd. A countdown timer, shared between the callback and onDestroyView, locks the
 * SMS button for a minute after each successful send.
 */
package com.cyletro.xiniu.act.fm;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lt.app.ResHelper;
import com.lt.common.MatchHelper;
import com.lt.common.StringUtils;
import com.lt.system.MyCountDownTimer;
import com.cyletro.xiniu.GlideApp;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ViewResetPwdBinding;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.UserInfo;
import com.xy.vpnsdk.l.OnDialogClickListener;
import com.xy.vpnsdk.net.VerifyRequest;
import com.xy.vpnsdk.xySetting;

import java.util.HashMap;
import java.util.Map;

public class FmResetPwd extends BaseActFm<ActFm, ViewResetPwdBinding> {
    /**
     * Only message codes above 10000 are handled in receiveMessage; this is the sole code matched
     * there.
     */
    private final int Msg_Reset_Pwd = 10001;
    /**
     * Filled from the inputs by check and clickView just before they are used, not kept in sync as
     * the user types.
     */
    private String phone, pwd, smsCode,vCode;
    private Map<String, String> mapParam;
    private VerifyRequest mVerifyRequest;
    /**
     * Every branch wraps its UI work in a Runnable for runOnUiThread, and drops it if the fragment
     * is no longer attached to an activity.
     */
    private VerifyRequest.VerifyCallBack mCallBack = new VerifyRequest.VerifyCallBack() {
        @Override
        public void onError(String err) {
            Runnable r = () -> {
                closeAllDialog();
                // Undoes the disabling done in clickView before getSms, so the user can retry
                // after a failed send.
                binding.tvGetSms.setEnabled(true);
                binding.tvGetSms.setText(R.string.get_sms);
                showDialogTips(err);
            };
            if (getActivity() != null) {
                getActivity().runOnUiThread(r);
            }
        }

        @Override
        public void onSuccess() {
            Runnable r = () -> {
                closeAllDialog();
                showToast(R.string.send_success);
                // Cancelling first keeps two timers from writing to the same button after a
                // repeated send.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 60 second resend countdown, updated once per second
                countDownTimer = new MyCountDownTimer(60050, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isHidden()) {
                            // Rounds to the nearest second, so 9400 ms left gives 9, which the
                            // next branch pads to "09".
                            int second = (int) Math.round(millisUntilFinished / 1000.0);
                            if (second < 10) {
                                binding.tvGetSms.setText(ResHelper.getString(R.string.time_s, "0" + second));
                            } else {
                                binding.tvGetSms.setText(ResHelper.getString(R.string.time_s, second));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Skipped while hidden, so the button may stay disabled until another send
                        // or error re-enables it.
                        if (!isHidden()) {
                            binding.tvGetSms.setEnabled(true);
                            binding.tvGetSms.setText(ResHelper.getString(R.string.get_sms));
                        }
                    }
                };
                binding.tvGetSms.setEnabled(false);
                countDownTimer.start();
            };
            if (getActivity() != null) {
                getActivity().runOnUiThread(r);
            }
        }

        @Override
        public void onCaptcha(String captcha) {
            if (getActivity() != null) {
                Runnable r = () -> {
                    if(isVisible()){
                        log(captcha);
                        // Memory and disk caching are both off so each new captcha loaded from the
                        // same address is fetched fresh instead of reusing the old image.
                        GlideApp.with(FmResetPwd.this).load(captcha).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .centerCrop().into(binding.vCode);
                    }
                };
                getActivity().runOnUiThread(r);
            }
        }
    };

    MyCountDownTimer countDownTimer;

    @Override
    protected View getLayoutView() {
        binding = ViewResetPwdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops pending ticks from touching the binding after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected void receiveMessage(Message msg) {
        if (msg.what > 10000) {
            RequestInfo info = (RequestInfo) msg.obj;
            // A reply with no RequestInfo gets a generic toast and never reaches a handler.
            if (info == null) {
                showToast(R.string.bad_request);
                return;
            }
            if (msg.what == Msg_Reset_Pwd) {
                handleResetPwd(info);
            }
        }
    }

    @Override
    protected void init() {
        getTopBarHelper().setTitle(R.string.c_rest_pwd);
        setEditViews(new EditText[]{binding.etPhone, binding.etKey, binding.etPwd, binding.etPwdC, binding.etVc});
        UserInfo user = xySetting.Instance().getUser();
        // When a valid number is already known it is prefilled and a captcha fetched at once; the
        // watcher is added afterwards, so this setText does not trigger a second fetch.
        if (user != null && MatchHelper.Instance().isMobileNO_S(user.getMobile())) {
            binding.etPhone.setText(user.getMobile());
            getVerifyRequest().getVerifyCaptcha(user.getMobile(), 0, 0);
        }
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String phone = editable.toString();
                    // Fetches a new captcha each time the field holds a valid 11-character number,
                    // e.g. on typing its last digit.
                    if (phone.length() == 11 && MatchHelper.Instance().isMobileNO_S(phone)) {
                        getVerifyRequest().getVerifyCaptcha(phone, 0, 0);
                    }
                }
            }
        });
        binding.vCode.setOnClickListener(v -> clickView(v));
        binding.tvGetSms.setOnClickListener(v -> clickView(v));
        binding.btOperate.setOnClickListener(v -> clickView(v));
    }

    /**
     * Lazily creates the single VerifyRequest shared by the captcha and SMS calls; later calls
     * reuse it.
     */
    private VerifyRequest getVerifyRequest() {
        if (mVerifyRequest == null) {
            mVerifyRequest = new VerifyRequest(mCallBack, false);
        }
        return mVerifyRequest;
    }

    private void clickView(View v) {
        switch (v.getId()) {
            case R.id.bt_operate:
                // check returns 0 when all inputs pass, else the string id of the first problem.
                int tips = check();
                if (tips != 0) {
                    showToast(tips);
                } else {
                    mapParam = new HashMap<>();
                    mapParam.put("mobile", phone);
                    mapParam.put("mobilecode", smsCode);
                    mapParam.put("password", pwd);
                    showProgressDialog();
                    // The reply comes back under Msg_Reset_Pwd and is routed through
                    // receiveMessage to handleResetPwd.
                    getRequest().postFast(Msg_Reset_Pwd, "/api/resetpwd", mapParam);
                }
                break;
            case R.id.tv_get_sms:
                phone = binding.etPhone.getText().toString();
                if (StringUtils.isBlank(phone) || !MatchHelper.Instance().isMobileNO_S(phone)) {
                    showToast(R.string.phone_hint);
                } else {
                    vCode=binding.etVc.getText().toString();
                    if(StringUtils.isBlank(vCode)){
                        showToast(R.string.c_input_verify);
                    }else {
                        // Disabled before the request so it cannot be tapped twice; mCallBack
                        // re-enables it on error or after the countdown.
                        binding.tvGetSms.setEnabled(false);
                        // Only the typed captcha code is passed; the phone number reaches this
                        // request object solely through the earlier getVerifyCaptcha calls.
                        getVerifyRequest().getSms(vCode);
                    }
                }
                break;
            case R.id.v_code:
                phone = binding.etPhone.getText().toString();
                if (StringUtils.isBlank(phone) || !MatchHelper.Instance().isMobileNO_S(phone)) {
                    showToast(R.string.phone_hint);
                } else {
                    getVerifyRequest().getVerifyCaptcha(phone, 0, 0);
                }
                break;
        }

    }

    /**
     * Checks in a fixed order and stops at the first failure: phone, password length 6 to 20,
     * confirmation match, captcha, SMS code. For example, a 5-character password returns pwd_hint
     * even when the SMS code is also empty.
     */
    private int check() {
        phone = binding.etPhone.getText().toString();
        pwd = binding.etPwd.getText().toString();
        smsCode = binding.etKey.getText().toString();
        vCode=binding.etVc.getText().toString();
        if (!MatchHelper.Instance().isMobileNO_S(phone)) {
            return R.string.right_phone_hint;
        }
        if (StringUtils.length(pwd) < 6 || StringUtils.length(pwd) > 20) {
            return R.string.pwd_hint;
        }
        if (!pwd.equals(binding.etPwdC.getText().toString())) {
            return R.string.pwd_not_match;
        }
        if(StringUtils.isBlank(vCode)){
            return R.string.v_code_hint;
        }
        if (StringUtils.isBlank(smsCode)) {
            return R.string.sms_hint;
        }
        return 0;
    }

    private void handleResetPwd(RequestInfo info) {
        closeAllDialog();
        if (info.isOk()) {
            // Logs out after a successful reset, and every way of leaving the dialog closes the
            // screen.
            xySetting.Instance().logout();
            showDialogTips(R.string.reset_pwd_success, new OnDialogClickListener() {
                @Override
                public void onClickLeftButton() {
                    finish();
                }

                @Override
                public void onClickRightButton() {
                    finish();
                }

                @Override
                public void onClose() {
                    finish();
                }
            });
        } else {
            // This server status gets a fixed message; any other failure shows the server's error
            // text.
            if (info.status == XyConstant.user_server_error) {
                showDialogTips(R.string.error_get_user_server_sms);
            } else {
                showDialogTips(info.getErrorMsg());
            }
        }
    }

}
