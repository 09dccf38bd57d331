/*
 * Covers password reset in ActFm, reached three ways: from the login screen's forget link, from
 * the signed-in user's info page, and by direct launch to hit each validation message. Tests that
 * launch ActFm directly choose its page by storing a fragment class under KEY_FRAGMENT_CLASS in
 * DataHolder first. The reset helper runs the shared path. It waits for the captcha, types the
 * captcha the stub issued and requests an SMS code. It then types the new password twice and the
 * received code, submits, and dismisses the success dialog, which must finish the screen.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.fm.FmUserInfo;
import com.cyletro.xiniu.act.user.ActLogin;
import com.lt.app.DataHolder;
import com.xy.vpnsdk.net.httpRequest;
import com.xy.vpnsdk.xySetting;

import org.junit.Test;

import stubserver.ApiServer;

public class ResetPasswordTest extends AppTest {
    @Test
    public void forgottenPasswordIsResetFromLogin() {
        // The account starts with the old password secret1, so a successful sign-in with the new
        // password proves the reset.
        ApiServer.addUser("alice01", "13800000001", "secret1");
        ActLogin login = launch(ActLogin.class);
        click(login.findViewById(R.id.tv_forget));
        ActFm fm = next(ActFm.class);
        // Reached while signed out, the page shows the reset title and an empty phone field.
        assertEquals(string(R.string.c_rest_pwd), ((TextView) fm.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals("", ((TextView) fm.findViewById(R.id.et_phone)).getText().toString());
        type(fm.findViewById(R.id.et_phone), "13800000001"); // a whole number asks for a captcha
        reset(fm, "13800000001", "newpass1");
        signIn("alice01", "newpass1");
        assertTrue(xySetting.Instance().isLogin());
    }

    @Test
    public void signedInUserResetsFromMyInfo() {
        signedInUser("alice01", "13800000001");
        // Makes the next ActFm launch open the user info page.
        DataHolder.Instance().setData(ActFm.KEY_FRAGMENT_CLASS, FmUserInfo.class);
        ActFm info = launch(ActFm.class);
        // Waits until the info page has loaded the account's phone number.
        waitFor("my info", () -> "13800000001".equals(((TextView) info.findViewById(R.id.tv_phone)).getText().toString()));
        click(info.findViewById(R.id.tv_change_pwd));
        ActFm fm = next(ActFm.class);
        // The reset page opened from the info page is prefilled with the account's phone.
        assertEquals("13800000001", ((TextView) fm.findViewById(R.id.et_phone)).getText().toString());
        reset(fm, "13800000001", "newpass1"); // the captcha comes without typing
        // A successful reset signs the user out, and the new password then works with the phone
        // number as login.
        assertFalse(xySetting.Instance().isLogin());
        signIn("13800000001", "newpass1");
    }

    @Test
    public void badResetFormsAreStopped() {
        ApiServer.addUser("alice01", "13800000001", "secret1");
        DataHolder.Instance().setData(ActFm.KEY_FRAGMENT_CLASS, com.cyletro.xiniu.act.fm.FmResetPwd.class);
        ActFm fm = launch(ActFm.class);
        // This number starts with 12, so tapping the captcha image or the SMS button only shows
        // phone_hint and sends no server request.
        type(fm.findViewById(R.id.et_phone), "12800000001"); // 11 digits but no mobile: no captcha asked
        click(fm.findViewById(R.id.v_code));
        assertEquals(string(R.string.phone_hint), toast());
        click(fm.findViewById(R.id.tv_get_sms));
        assertEquals(string(R.string.phone_hint), toast());
        assertFalse(ApiServer.requests().toString().contains("getuserserver"));

        // Columns follow ids: phone, password, confirmation, captcha, SMS code. Each row breaks
        // one rule: a non-mobile phone, a 5-character password, a mismatched confirmation, an
        // empty captcha and a blank SMS code. Rows are matched to messages by index.
        String[][] forms = {
                {"12800000001", "newpass1", "newpass1", "AB12", "123456"},
                {"13800000001", "12345", "12345", "AB12", "123456"},
                {"13800000001", "newpass1", "newpass2", "AB12", "123456"},
                {"13800000001", "newpass1", "newpass1", "", "123456"},
                {"13800000001", "newpass1", "newpass1", "AB12", " "}};
        int[] messages = {R.string.right_phone_hint, R.string.pwd_hint, R.string.pwd_not_match, R.string.v_code_hint, R.string.sms_hint};
        int[] ids = {R.id.et_phone, R.id.et_pwd, R.id.et_pwd_c, R.id.et_vc, R.id.et_key};
        for (int i = 0; i < forms.length; i++) {
            for (int j = 0; j < ids.length; j++) type(fm.findViewById(ids[j]), forms[i][j]);
            click(fm.findViewById(R.id.bt_operate));
            assertEquals("form " + i, string(messages[i]), toast());
        }
        // No rejected form reached the reset endpoint.
        assertFalse(ApiServer.requests().toString().contains("/api/resetpwd"));

        ImageView captcha = fm.findViewById(R.id.v_code); // the typed mobile brought a captcha
        waitFor("captcha image", () -> captcha.getDrawable() != null);
        // The other fields still hold the last row's values, including the made-up captcha.
        type(fm.findViewById(R.id.et_key), "123456"); // no code was sent: the server's refusal is shown
        click(fm.findViewById(R.id.bt_operate));
        waitForDialog("短信验证码错误");
        assertFalse(fm.isFinishing());

        type(fm.findViewById(R.id.et_vc), ApiServer.lastCaptcha()); // the SDK's own reset call takes a sent code
        click(fm.findViewById(R.id.tv_get_sms));
        waitForToast(string(R.string.send_success));
        // Bypasses the form and calls the SDK's reset request with the code the stub sent;
        // completion is observed only through the stub's request log.
        new httpRequest(null).reset_pwd(0, "13800000001", "newpass2", ApiServer.lastSms("13800000001"));
        waitFor("reset", () -> ApiServer.requests().toString().contains("/api/resetpwd"));
        signIn("alice01", "newpass2");
    }

    /**
     * The phone must already be valid in the field, typed or prefilled, or the captcha image this
     * waits for never loads.
     */
    private void reset(ActFm fm, String mobile, String password) {
        ImageView captcha = fm.findViewById(R.id.v_code);
        waitFor("captcha image", () -> captcha.getDrawable() != null);
        type(fm.findViewById(R.id.et_vc), ApiServer.lastCaptcha());
        click(fm.findViewById(R.id.tv_get_sms));
        waitForToast(string(R.string.send_success));
        type(fm.findViewById(R.id.et_pwd), password);
        type(fm.findViewById(R.id.et_pwd_c), password);
        type(fm.findViewById(R.id.et_key), ApiServer.lastSms(mobile));
        click(fm.findViewById(R.id.bt_operate));
        waitForDialog(string(R.string.reset_pwd_success));
        // Closing the success dialog with its left button is what finishes the reset screen.
        click(dialog().findViewById(R.id.tv_left));
        assertTrue(fm.isFinishing());
    }
}
