/*
 * Registration screen that collects a user name, phone, captcha, SMS code and password, checks
 * them locally and posts them to /api/register. A VerifyRequest, built lazily around mCallBack,
 * loads the captcha image at startup and when the image is tapped, and requests the SMS code. Its
 * callbacks switch to the UI thread to start a 60-second resend countdown or to show errors.
 * Server replies come back through receiveMessage, keyed by the Msg_ constants, and are routed to
 * the handle methods. The agreement line is a spannable text whose clickable parts toggle the
 * checkbox or open web pages built from url, which the captcha callback fills in.
 */
package com.cyletro.xiniu.act.user;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lt.app.ResHelper;
import com.lt.common.MatchHelper;
import com.lt.common.StringUtils;
import com.lt.system.MyCountDownTimer;
import com.lt.system.SystemHelper;
import com.lt.view.ViewHelper;
import com.cyletro.xiniu.GlideApp;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.ActWebView;
import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.databinding.ActRegBinding;
import com.cyletro.xiniu.xaApp;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.net.VerifyRequest;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.xySetting;

import java.util.HashMap;
import java.util.Map;

public class ActReg extends BaseActivityMy {
    ActRegBinding binding;//全局View
    /**
     * Message ids for server replies; all of them are above 10000, which is what receiveMessage
     * tests before treating msg.obj as a RequestInfo.
     */
    private final int Msg_Reg_Sms = 10001;
    private final int Msg_Reg = 10002;
    private final int Msg_Update = 10003;
    VerifyRequest mVerifyRequest;//验证码
    @Override
    protected void receiveMessage(Message msg) {
        // Only ids above 10000 carry a RequestInfo; other messages are ignored here.
        if (msg.what > 10000) {
            RequestInfo requestInfo = (RequestInfo) msg.obj;
            // A null reply means the request itself failed, so both buttons are re-enabled to let
            // the user retry.
            if (requestInfo == null) {
                showToast(R.string.error_request);
                binding.tvGetSms.setEnabled(true);
                binding.btOperate.setEnabled(true);
                return;
            }

            switch (msg.what) {
                case Msg_Reg_Sms:
                    handleRegSms(requestInfo);
                    break;
                case Msg_Reg:
                    handleReg(requestInfo);
                    break;
                case Msg_Update:
                    handleUpdate(requestInfo);
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ActRegBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown so its ticks don't keep updating views after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch outside every input field, the keyboard is hidden; when hideInput
        // returns true, the event is consumed and never reaches the touched view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(ev)) {
                if (SystemHelper.Instance().hideInput(this)) {
                    return true;
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void init() {
        getTopBarHelper().setTitle(R.string.reg);
        //默认请求验证码
        getVerifyRequest().getVerifyCaptcha("888",0,0);
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String value = s.toString();
                    if (value.length() == 11) {
                        MatchHelper.Instance().isMobileNO_S(value);
                    }
                }
            }
        });

        // Delayed by 500 ms so the layout is in place before scrolling to the bottom and focusing
        // the user name field with the keyboard open.
        new Handler().postDelayed(() -> {
            binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            SystemHelper.Instance().openInput(binding.etUser);
        }, 500);

        // The span ranges below depend on this append order. The prefix toggles the checkbox, agreementText
        // opens the agreement, and the rest opens the privacy page. With lengths 4, 6 and 4 the
        // ranges are 0-4, 4-10 and 10-14.
        SpannableStringBuilder style = new SpannableStringBuilder();
        String agreePrefix = ResHelper.getString(R.string.i_agree);
        String agreementText = ResHelper.getString(R.string.reg_agreement);
        String privacyText = ResHelper.getString(R.string.c_user_privacy);
        style.append(agreePrefix);
        style.append(agreementText);
        style.append(privacyText);
        ClickableSpan cs1 = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                clickBt(binding.viewCheck);
            }
        };
        ClickableSpan cs2 = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                String url= ActReg.this.url+"/wap/protocol.html";
                ActWebView.startAct(ActReg.this, null, url);
            }
        };
        ClickableSpan cs3 = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                String url= ActReg.this.url+"/wap/privacy-protocol.html";
                ActWebView.startAct(ActReg.this, null, url);
            }
        };
        style.setSpan(cs1, 0, agreePrefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(cs2, agreePrefix.length(), agreePrefix.length() + agreementText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(cs3,agreePrefix.length() + agreementText.length(),style.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The prefix is black and both links are green, so the color boundary is the end of agreePrefix.
        style.setSpan(
                new ForegroundColorSpan(ResHelper.Instance().getColor(R.color.font_black)), 0, agreePrefix.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(
                new ForegroundColorSpan(ResHelper.Instance().getColor(R.color.green)), agreePrefix.length(), style.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvAgreement.setText(style);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvGetSms.setOnClickListener(v -> clickBt(v));
        binding.btOperate.setOnClickListener(v -> clickBt(v));
        binding.viewCheck.setOnClickListener(v -> clickBt(v));
        binding.vCode.setOnClickListener(v -> clickBt(v));
    }

    /**
     * Base span for the agreement links; subclasses supply onClick.
     */
    private class NoLineClickSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {

        }
        //修改样式，取消下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the link color but drops the default underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Shared click handler for the register button, SMS button, checkbox and captcha image; it is
     * called from the listeners in init and from the agreement prefix span.
     */
    private void clickBt(View v) {
        switch (v.getId()) {
            case R.id.bt_operate://有密码注册
                // check() returns 0 when every field is valid, or else the id of the first failing
                // message, and it fills the user, phone, pwd and smsCode fields read just below.
                int errorResId = check();
                if (errorResId != 0) {
                    showToast(errorResId);
                } else {
                    mapParam = new HashMap<>();
                    mapParam.put("name", user);
                    mapParam.put("mobile", phone);
                    mapParam.put("password", pwd);
                    // userType is always sent as "4" from this screen.
                    mapParam.put("userType", "4");
                    mapParam.put("smscode", smsCode);
                    showProgressDialog();
                    getRequest().postFast(Msg_Reg, "/api/register", mapParam);
                }
                break;
            case R.id.tv_get_sms://获取验证码
                String phone = binding.etPhone.getText().toString();
                // The SMS is only requested for a phone that passes isMobileNO_S and when a
                // captcha answer has been typed.
                if (StringUtils.isBlank(phone) || !MatchHelper.Instance().isMobileNO_S(phone)) {
                    showToast(R.string.phone_hint);
                    return;
                }
                String vc = binding.etVc.getText().toString();
                if (StringUtils.isBlank(vc)) {
                    showToast(R.string.c_input_verify);
                    return;
                }
                // The button stays disabled until mCallBack.onError re-enables it or the
                // countdown's onFinish does.
                binding.tvGetSms.setEnabled(false);
                getVerifyRequest().getphone(phone);
                getVerifyRequest().getSms(vc);
                break;
            case R.id.view_check://阅读并同意协议
                // isCheck is the only record of agreement; check() refuses to register while it is
                // false.
                isCheck = !isCheck;
                if (isCheck) {
                    binding.fPwdCheck.setBackgroundResource(R.drawable.cb_checked);
                } else {
                    binding.fPwdCheck.setBackgroundResource(R.drawable.cb_uncheck);
                }
                break;
            case R.id.v_code://验证码
                String captchaPhone = binding.etPhone.getText().toString();
                // A new captcha is only loaded once a valid phone number has been entered.
                if (StringUtils.isBlank(captchaPhone) || !MatchHelper.Instance().isMobileNO_S(captchaPhone)) {
                    showToast(R.string.phone_hint);
                    return;
                }
                getVerifyRequest().getVerifyCaptcha("888",0,0);
                break;
        }
    }

    /**
     * Returns false when the touch lands inside any of the six input fields, so that tapping from
     * one field to another keeps the keyboard open.
     */
    private boolean isShouldHideKeyboard(MotionEvent ev) {
        if (ViewHelper.Instance().inRangeOfView(binding.etUser, ev)) {
            return false;
        }
        if (ViewHelper.Instance().inRangeOfView(binding.etPhone, ev)) {
            return false;
        }
        if (ViewHelper.Instance().inRangeOfView(binding.etVc, ev)) {
            return false;
        }
        if (ViewHelper.Instance().inRangeOfView(binding.etKey, ev)) {
            return false;
        }
        if (ViewHelper.Instance().inRangeOfView(binding.etPwd, ev)) {
            return false;
        }
        if (ViewHelper.Instance().inRangeOfView(binding.etPwdC, ev)) {
            return false;
        }
        return true;
    }
   /**
    * Web base address for the agreement pages; it stays empty until onCaptcha sets it.
    */
   String url="";
   //请求验证码
    private VerifyRequest.VerifyCallBack mCallBack = new VerifyRequest.VerifyCallBack() {
        @Override
        public void onSuccess() {
            runOnUiThread(() -> {
                showToast(R.string.send_success);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 60050 ms with a 1000 ms tick. The seconds shown are the remaining time rounded,
                // so for 8990 ms left, 8.99 rounds to 9 and is shown zero-padded as "09".
                countDownTimer = new MyCountDownTimer(60050, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The timer can outlive the screen, so ticks after finishing are dropped
                        // instead of touching its views.
                        if (ActReg.this.isFinishing()) {
                            return;
                        }
                        int seconds = (int) Math.round((double) millisUntilFinished / 1000);
                        if (seconds < 10) {
                            binding.tvGetSms.setText(ResHelper.getString(R.string.time_s, "0" + seconds));
                        } else {
                            binding.tvGetSms.setText(ResHelper.getString(R.string.time_s, seconds));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (ActReg.this.isFinishing()) {
                            return;
                        }

                        binding.tvGetSms.setEnabled(true);
                        binding.tvGetSms.setText(ResHelper.getString(R.string.get_sms));
                    }
                };
                binding.tvGetSms.setEnabled(false);
                countDownTimer.start();
            });
        }

        @Override
        public void onError(final String msg) {
            runOnUiThread(() -> {
                // Restores the SMS button so the user can retry, and shows the server's message in
                // a dialog.
                binding.tvGetSms.setEnabled(true);
                binding.tvGetSms.setText(R.string.get_sms);
                showDialogTips(msg);
            });
        }
        @Override
        public void onCaptcha(String captchaUrl) {
            // When isShowIng is false, the captcha image is not loaded and url is not updated.
            if(!isShowIng){
                return;
            }
            runOnUiThread(() -> {

               // Derives the web address from the configured server host by replacing "user" with
               // "www" in the host string.
               url=xySetting.Instance().getServer().Host.replace("user","www");

                // Memory and disk caching are both off, so each load fetches a new image even when
                // the captcha URL is unchanged.
                GlideApp.with(ActReg.this).load(captchaUrl).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                        .into(binding.vCode);
            });
        }
    };

    private VerifyRequest getVerifyRequest() {
        // Created on first use with mCallBack, so every captcha and SMS result goes through that
        // callback.
        if (mVerifyRequest == null) {
            mVerifyRequest = new VerifyRequest(mCallBack, true);
        }
        return mVerifyRequest;
    }

    MyCountDownTimer countDownTimer;
    private boolean isCheck = false;


    private String user;
    private String phone;
    private String pwd;
    private String smsCode;
    private String vCode;
    private Map<String, String> mapParam;

    /**
     * Runs the checks in a fixed order and reports only the first failure. For example, with every
     * field valid but the box unticked, it returns read_and_agree_agreement. The confirm field
     * must equal pwd exactly.
     */
    private int check() {
        user = binding.etUser.getText().toString();
        phone = binding.etPhone.getText().toString();
        pwd = binding.etPwd.getText().toString();
        smsCode = binding.etKey.getText().toString();
        vCode = binding.etVc.getText().toString();
        if (!ComUtils.isRightUserName(user)) {
            return R.string.user_name_hint;
        } else if (!MatchHelper.Instance().isMobileNO_S(phone)) {
            return R.string.right_phone_hint;
        } else if (!ComUtils.isRightPwd(pwd)) {
            return R.string.pwd_hint;
        } else if (!pwd.equals(binding.etPwdC.getText().toString())) {
            return R.string.pwd_not_match;
        } else if (StringUtils.isBlank(vCode)) {
            return R.string.v_code_hint;
        } else if (StringUtils.isBlank(smsCode)) {
            return R.string.sms_hint;
        } else if (!isCheck) {
            return R.string.read_and_agree_agreement;
        }
        return 0;
    }

    private void handleRegSms(RequestInfo requestInfo) {
        // Same countdown as mCallBack.onSuccess, but driven by a server reply delivered through
        // receiveMessage.
        if (requestInfo.isOk()) {
            showToast(R.string.send_success);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new MyCountDownTimer(60050, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) Math.round((double) millisUntilFinished / 1000);
                    if (seconds < 10) {
                        binding.tvGetSms.setText(ResHelper.getString(R.string.time_s, "0" + seconds));
                    } else {
                        binding.tvGetSms.setText(ResHelper.getString(R.string.time_s, seconds));
                    }
                }

                @Override
                public void onFinish() {
                    binding.tvGetSms.setEnabled(true);
                    binding.tvGetSms.setText(ResHelper.getString(R.string.get_sms));
                }
            };
            binding.tvGetSms.setEnabled(false);
            countDownTimer.start();
        } else {
            binding.tvGetSms.setEnabled(true);
            binding.tvGetSms.setText(R.string.get_sms);
            showToast(requestInfo.getErrorMsg());
        }
    }

    private void handleReg(RequestInfo requestInfo) {
        // Closes the progress dialog opened by the register click before the result is shown.
        closeAllDialog();
        binding.btOperate.setEnabled(true);
        if (requestInfo.isOk()) {
            showToast(R.string.reg_success);
            // A successful registration broadcasts n_login_success, then closes the screen.
            xaApp.getInstance().getNotificationCenter().sendNotification("n_login_success", null);
            finish();
        } else if (requestInfo.status == XyConstant.user_server_error) {
            showDialogTips(R.string.error_get_user_server_sms);
        } else {
            showToast(requestInfo.getErrorMsg());
        }
    }

    private void handleUpdate(RequestInfo requestInfo) {
        closeAllDialog();
        binding.btOperate.setEnabled(true);
        if (requestInfo.isOk()) {
            showToast("修改密码成功,请重新登录");
            finish();
        } else {
            showToast(requestInfo.getErrorMsg());
        }
    }
}
