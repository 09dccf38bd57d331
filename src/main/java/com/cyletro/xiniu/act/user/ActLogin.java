/*
 * Login screen. It can pre-fill saved credentials and validates the input. Login takes two
 * requests in a fixed order. clickOperate builds mapParam and asks for the user's server under
 * Msg_Server. handleServer stores the returned server and only then sends the login request under
 * Msg_Login, which uses that same mapParam. handleLogin closes the progress dialog, saves the
 * credentials if the "save password" box is ticked, and finishes the screen.
 */
package com.cyletro.xiniu.act.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.lt.common.StringUtils;
import com.lt.system.SystemHelper;
import com.lt.view.ViewHelper;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.fm.FmResetPwd;
import com.cyletro.xiniu.databinding.ActLoginBinding;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.ServerInfo;
import com.xy.vpnsdk.bean.UserSave;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xySetting;

import java.util.HashMap;
import java.util.Map;

public class ActLogin extends BaseActivityMy {
    private ActLoginBinding binding;
    private boolean isCheckPwd = true;
    private UserSave mUsersSave;
    private String username;
    private String password;
    private Map<String, String> mapParam;
    /**
     * Both codes are above 10000 so that receiveMessage routes them. A null result for either one
     * re-enables the button and ends the flow.
     */
    private final int Msg_Login = 10001;
    private final int Msg_Server = 10002;

    @Override
    protected void receiveMessage(Message msg) {
        if (msg.what > 10000) {
            RequestInfo object = (RequestInfo) msg.obj;
            if (object == null) {
                showToast(R.string.error_request);
                binding.btOperate.setEnabled(true);
                return;
            }
            switch (msg.what) {
                case Msg_Server:
                    handleServer(object);
                    break;
                case Msg_Login:
                    handleLogin(object);
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ActLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // A touch that starts outside both input fields hides the keyboard. The touch is
            // consumed only when hideInput returns true; otherwise it is dispatched normally.
            if (isShouldHideKeyboard(ev)) {
                if (SystemHelper.Instance().hideInput(ActLogin.this)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void init() {
        // Registers callBackLoginSuccess for the "n_login_success" notification, so a login
        // finished elsewhere also closes this screen.
        addNotification("n_login_success", "callBackLoginSuccess");
        binding.btReg.setOnClickListener(this::clickBt);
        binding.ivEye.setOnClickListener(this::clickBt);
        binding.tvForget.setOnClickListener(this::clickBt);
        binding.btOperate.setOnClickListener(this::clickOperate);
        binding.viewCheck.setOnClickListener(this::clickBt);
        // The "save password" flag defaults to true. Saved credentials are restored only when the
        // flag is set and the stored JSON parses into a UserSave that passes check().
        isCheckPwd = xySetting.Instance().getPreference().getBoolean("user_save_pwd", true);
        if (isCheckPwd) {
            String savedUserJson = xySetting.Instance().getPreference().getString("key_save_user");
            if (!StringUtils.isBlank(savedUserJson)) {
                mUsersSave = JsonHelper.parseObject(savedUserJson, UserSave.class);
                if (mUsersSave != null && mUsersSave.check()) {
                    binding.etName.setText(mUsersSave.username);
                    binding.etKey.setText(mUsersSave.pwd);
                }
            }
        }
        // The watchers are added after the saved text is filled in, so that restore does not
        // trigger them.
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing exactly the saved username puts the saved password back into the password
                // field. Any other username clears it. This applies only when saving is on and a
                // saved user exists.
                if (isCheckPwd && mUsersSave != null) {
                    if (s.toString().equals(mUsersSave.username)) {
                        binding.etKey.setText(mUsersSave.pwd);
                    } else {
                        binding.etKey.setText("");
                    }
                }
                updateButton();
            }
        });
        binding.etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton();
            }
        });

        updateView();
        updateButton();
        // After 500 ms the scroll view jumps to the bottom, so the fields and button are in view
        // once layout has run.
        Runnable runnable = () -> binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        new Handler().postDelayed(runnable, 500);
    }

    private boolean isShowPwd = false;

    private void updateView() {
        if (isCheckPwd) {
            binding.fPwdCheck.setBackgroundResource(R.drawable.cb_checked);
        } else {
            binding.fPwdCheck.setBackgroundResource(R.drawable.cb_uncheck);
        }
    }

    /**
     * 更新按钮
     */
    private void updateButton() {
        // The login button is enabled only while both fields are non-empty.
        if (!StringUtils.isEmpty(binding.etName.getText().toString())
                && !StringUtils.isEmpty(binding.etKey.getText().toString())) {
            binding.btOperate.setEnabled(true);
        } else {
            binding.btOperate.setEnabled(false);
        }
    }

    private void clickBt(View view) {
        int id = view.getId();
        if (id == R.id.view_check) {
            // The new checkbox state is saved to preferences at once, so it holds on the next
            // launch even if no login follows.
            isCheckPwd = !isCheckPwd;
            xySetting.Instance().getPreference().putBoolean("user_save_pwd", isCheckPwd);
            updateView();

        } else if (id == R.id.bt_reg) {
            startAct(ActReg.class);
        } else if (id == R.id.iv_eye) {
            isShowPwd = !isShowPwd;
            if (isShowPwd) {
                binding.ivEye.setImageResource(R.drawable.img_eye_open);
                binding.etKey.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.ivEye.setImageResource(R.drawable.img_eye_close);
                binding.etKey.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Switching the transformation method can move the cursor, so it is put back at the
            // end of the text.
            binding.etKey.setSelection(binding.etKey.getText().length());


        } else if (id == R.id.tv_forget) {
            ActFm.start(this, FmResetPwd.class);
        }
    }

    public void clickOperate(View view) {
        username = binding.etName.getText().toString();
        password = binding.etKey.getText().toString();
        // A blank username and a password rejected by ComUtils.isRightPwd each stop the flow with
        // a toast before any request is sent.
        if (StringUtils.isBlank(username)) {
            showToast(R.string.c_input_user_phone);
            return;
        } else if (!ComUtils.isRightPwd(password)) {
            showToast(R.string.pwd_hint);
            return;
        }
        // mapParam is kept in a field because handleServer sends it later, after the server lookup
        // returns.
        mapParam = new HashMap<>();
        mapParam.put("name", username);
        mapParam.put("password", password);
        // The progress dialog stays open through both requests. handleServer closes it only when
        // it fails, and handleLogin always closes it.
        showProgressDialog();
        getRequest().serverUser(Msg_Server, username,null);
    }

    private boolean isShouldHideKeyboard(MotionEvent event) {
        if (ViewHelper.Instance().inRangeOfView(binding.etName, event)
                || ViewHelper.Instance().inRangeOfView(binding.etKey, event)) {
            return false;
        }
        return true;
    }

    private void handleServer(RequestInfo info) {
        if (info.isOk()) {
            ServerInfo serverInfo = JsonHelper.parseObject(info.data, ServerInfo.class);
            // A missing or invalid ServerInfo ends the flow. The login request goes out only after
            // the server has been stored with setServer.
            if (serverInfo == null || !serverInfo.check()) {
                closeAllDialog();
                showDialogTips(R.string.error_get_user_server);
            } else {
                xySetting.Instance().setServer(serverInfo);
                getRequest().login(Msg_Login, mapParam);
            }
        } else {
            closeAllDialog();
            showDialogTips(info.getErrorMsg());
        }
    }

    private void handleLogin(RequestInfo info) {
        closeAllDialog();
        if (info.isOk()) {
            showToast(R.string.login_success);
            // The username and password from this attempt are saved as JSON under "key_save_user",
            // replacing any earlier saved user.
            if (isCheckPwd) {
                mUsersSave = new UserSave();
                mUsersSave.username = username;
                mUsersSave.pwd = password;
                xySetting.Instance().getPreference().putString("key_save_user", JsonHelper.toJson(mUsersSave));

            }
            finish();
        } else {
            showDialogTips(info.getErrorMsg());
        }
    }

    /**
     * 登录成功回调
     */
    public void callBackLoginSuccess(Object obj) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, the home screen is launched in a new task, so leaving
        // login puts the app in the background.
        super.onBackPressed();
        mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(mIntent);
    }
}
