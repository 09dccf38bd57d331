/*
 * Builds the about screen: a tappable, underlined green phone number that places a call, and four
 * rows that open feedback in a new ActFm or open web pages in ActWebView. The page addresses are
 * derived from the server host held by xySetting when the fragment is constructed. A server change
 * made after that is therefore not picked up until a new instance is created.
 */
package com.cyletro.xiniu.act.fm;

import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lt.app.ResHelper;
import com.lt.system.SystemHelper;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.ActWebView;
import com.cyletro.xiniu.act.BaseFragmentMy;
import com.cyletro.xiniu.databinding.ViewAboutBinding;
import com.xy.vpnsdk.xySetting;

/**
 * 关于我们碎片
 */
public class FmAbout extends BaseFragmentMy<ActFm, ViewAboutBinding> {

    private final String contact_num = "13000000000";

    /**
     * String.replace swaps every occurrence of "user" in the host for "www", and the three page
     * paths are then appended to that result.
     */
    String url = xySetting.Instance().getServer().Host.replace("user", "www");
    String official_web = url + "/user/index.html";//官网
    String user_protocol = url + "/wap/protocol.html";//用户协议
    String url_user_privacy = url + "/wap/privacy-protocol.html";//用户隐私政策
    @Override
    protected void receiveMessage(Message msg) {

    }

    @Override
    protected View getLayoutView() {
        binding = ViewAboutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        getTopBarHelper().setTitle(R.string.about_us);
        SpannableString phoneText = new SpannableString(contact_num);
        // The span covers the whole number, from 0 to its length, so a tap anywhere on it passes
        // the same number to callTel.
        phoneText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SystemHelper.Instance().callTel(contact_num);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ResHelper.Instance().getColor(R.color.green));
                ds.setUnderlineText(true);
            }
        }, 0, contact_num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps, and the transparent
        // highlight keeps the number from flashing a highlight colour when pressed.
        binding.tvPhone.setHighlightColor(Color.TRANSPARENT);
        binding.tvPhone.setText(phoneText);
        binding.tvPhone.setMovementMethod(LinkMovementMethod.getInstance());
        binding.viewUserAgreement.setOnClickListener(this::clickView);
        binding.viewOfficialWeb.setOnClickListener(this::clickView);
        binding.viewFeedback.setOnClickListener(this::clickView);
        binding.viewUserPrivacy.setOnClickListener(this::clickView);

    }

    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.view_feedback) {
            ActFm.start(getAttachActivity(), FmFeedback.class);
        } else if (id == R.id.view_official_web) {
            ActWebView.startAct(getAttachActivity(), null, official_web);
        } else if (id == R.id.view_user_agreement) {
            ActWebView.startAct(getAttachActivity(), null, user_protocol);
        } else if (id == R.id.view_user_privacy) {
            ActWebView.startAct(getAttachActivity(), null, url_user_privacy);
        } else {
            showToast(R.string.please_expect);
        }
    }
}
