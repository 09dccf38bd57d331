/*
 * Shows the signed-in user's profile and opens the password-reset screen. init draws the user
 * cached in xySetting at once, and each onResume posts a profile request whose reply reaches
 * handleInfo through receiveMessage. A valid reply replaces the cached user, both in this fragment
 * and in xySetting, then redraws the same views.
 */
package com.cyletro.xiniu.act.fm;

import android.os.Message;
import android.view.View;

import com.lt.common.StringUtils;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ViewUserInfoBinding;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.UserInfo;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xySetting;

public class FmUserInfo extends BaseActFm<ActFm, ViewUserInfoBinding> {
    private final int Msg_Info = 10001;
    private UserInfo mUserInfo;

    @Override
    protected void receiveMessage(Message msg) {
        if (msg.what > 10000) {
            RequestInfo info = (RequestInfo) msg.obj;
            if (info == null) {
                showToast(R.string.bad_request);
                return;
            }
            if (msg.what == Msg_Info) {
                handleInfo(info);
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ViewUserInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the data is refreshed again when returning from the reset
        // screen.
        getRequest().postFast(Msg_Info, "/user/myuserinfo", null);
        super.onResume();
    }

    @Override
    protected void init() {
        getTopBarHelper().setTitle(R.string.my_info);
        mUserInfo = xySetting.Instance().getUser();
        // Only the change-password view gets a click listener here.
        binding.tvChangePwd.setOnClickListener(v -> clickView(v));
        updateView();
    }

    private void clickView(View v) {
        switch (v.getId()) {
            case R.id.tv_change_pwd:
                ActFm.start(getAttachActivity(),FmResetPwd.class);
                break;
            case R.id.tv_change:
                showToast(R.string.building);
                break;
        }
    }

    public void updateView() {
        // With no cached user the views keep their layout defaults until a valid reply arrives.
        if (mUserInfo != null) {
            binding.tvUser.setText(mUserInfo.getCustomerName());
            binding.tvPhone.setText(mUserInfo.getMobile());
            String time = mUserInfo.getRegisterTime();
            // Keeps only the part before "T", so a value like "YYYY-MM-DDThh:mm:ss" shows as
            // "YYYY-MM-DD".
            if (!StringUtils.isBlank(time) && time.contains("T")) {
                time = time.substring(0, time.indexOf("T"));
            }
            binding.tvRegTime.setText(time);
            binding.tvMaxCon.setText(String.valueOf(mUserInfo.getMaxConnections()));
            binding.tvConUsed.setText(String.valueOf(mUserInfo.getCurConnections()));
            binding.tvLastUsedIp.setText(mUserInfo.getLastDialIP());
            // A VIP level of 0 gives the normal image, and a level above 0 gives the VIP label.
            if (mUserInfo.getVipLevel() == 0) {
                binding.ivVip.setImageResource(R.drawable.img_vip_normal);
            } else {
                binding.ivVip.setImageResource(R.drawable.img_vip);
            }
            if (mUserInfo.getVipLevel() > 0) {
                binding.tvVipLevel.setText(R.string.vip_user);
            } else {
                binding.tvVipLevel.setText(R.string.normal_user);
            }

        }
    }

    private void handleInfo(RequestInfo info) {
        if (info.isOk()) {
            UserInfo user = JsonHelper.parseObject(info.data, UserInfo.class);
            // A parsed user without a customer name is ignored, leaving the cached user and views
            // unchanged.
            if (user != null && !StringUtils.isBlank(user.getCustomerName())) {
                mUserInfo = user;
                xySetting.Instance().setUser(mUserInfo);
                updateView();
            }
        } else {
            showToast(info.getErrorMsg());
        }
    }

}
