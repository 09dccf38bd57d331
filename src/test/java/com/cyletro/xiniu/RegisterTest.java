/*
 * Drives the registration screen end to end against the stub ApiServer. One test registers from
 * the login screen and checks the session that results; the other walks through each client-side
 * validation message and then the server's refusal. Both tests wait for the captcha image before
 * typing. The captcha and SMS codes are read back from what the stub issued, through
 * ApiServer.lastCaptcha() and ApiServer.lastSms() for the typed number.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyletro.xiniu.act.user.ActLogin;
import com.cyletro.xiniu.act.user.ActReg;
import com.xy.vpnsdk.xySetting;

import org.junit.Test;

import stubserver.ApiServer;

public class RegisterTest extends AppTest {
    @Test
    public void newUserRegistersAndIsSignedIn() {
        ActLogin login = launch(ActLogin.class);
        click(login.findViewById(R.id.bt_reg));
        ActReg reg = next(ActReg.class);
        // The captcha request is checked only after the image has loaded. The logged request
        // carries width 100 and height 45, plus a ticket whose value is not compared.
        captchaShown(reg);
        assertTrue(ApiServer.requests().toString().contains("user /img/captcha.jpg {width=100, height=45, ticket="));

        TextView sms = reg.findViewById(R.id.tv_get_sms);
        type(reg.findViewById(R.id.et_phone), "13900000002");
        type(reg.findViewById(R.id.et_vc), ApiServer.lastCaptcha());
        // Phone and captcha must be filled before this tap; otherwise a toast stops the request,
        // as the second test shows.
        click(sms);
        waitForToast(string(R.string.send_success));
        // After a successful send the button becomes a disabled countdown label, so it cannot be
        // tapped to resend while counting.
        assertEquals("60秒后重发", sms.getText().toString());
        assertFalse(sms.isEnabled());

        // Every value here passes the form's checks, so only the unticked agreement box still
        // stands in the way.
        fill(reg, "bob0001", "13900000002", "secret2", "secret2", ApiServer.lastCaptcha(), ApiServer.lastSms("13900000002"));
        click(reg.findViewById(R.id.view_check));
        click(reg.findViewById(R.id.bt_operate));
        // A successful registration finishes ActReg, so the toast is read only after that.
        waitFor("registered", reg::isFinishing);
        assertEquals(string(R.string.reg_success), toast());
        // Registration also finishes the login screen it was opened from.
        assertTrue("the success notification closes login", login.isFinishing());
        assertTrue(xySetting.Instance().isLogin());

        // Logging out and signing in again by phone number shows that the stub server holds the
        // account with the chosen password.
        xySetting.Instance().logout();
        signIn("13900000002", "secret2");
        assertTrue(xySetting.Instance().isLogin());
    }

    @Test
    public void badFormsAreStoppedWithTheirMessage() {
        ActReg reg = launch(ActReg.class);
        captchaShown(reg);
        TextView sms = reg.findViewById(R.id.tv_get_sms);
        click(sms);
        assertEquals(string(R.string.phone_hint), toast());
        // A number starting with 12 gets the same message as an empty field, so the check looks at
        // more than the length.
        type(reg.findViewById(R.id.et_phone), "12900000002");
        click(sms);
        assertEquals(string(R.string.phone_hint), toast());
        type(reg.findViewById(R.id.et_phone), "13900000002");
        click(sms);
        assertEquals(string(R.string.c_input_verify), toast());
        // A wrong captcha passes the local checks, reaches the server and comes back as an error
        // dialog. No countdown starts, so the button keeps its label and stays enabled.
        type(reg.findViewById(R.id.et_vc), "0000");
        click(sms);
        waitForDialog("图形验证码错误");
        assertTrue(sms.isEnabled());
        assertEquals(string(R.string.get_sms), sms.getText().toString());

        // Each row breaks one rule: an underscore in the name, a 10-digit phone, a 5-character
        // password, a mismatched confirmation, a blank captcha and an empty SMS code. The last row
        // is valid but the agreement is unticked. A single space counts as a missing captcha.
        String[][] forms = {
                {"bob_001", "13900000002", "secret2", "secret2", "AB12", "123456"},
                {"bob0001", "1390000000", "secret2", "secret2", "AB12", "123456"},
                {"bob0001", "13900000002", "12345", "12345", "AB12", "123456"},
                {"bob0001", "13900000002", "secret2", "secret3", "AB12", "123456"},
                {"bob0001", "13900000002", "secret2", "secret2", " ", "123456"},
                {"bob0001", "13900000002", "secret2", "secret2", "AB12", ""},
                {"bob0001", "13900000002", "secret2", "secret2", "AB12", "123456"}};
        // The messages line up with the rows by index.
        int[] messages = {R.string.user_name_hint, R.string.right_phone_hint, R.string.pwd_hint, R.string.pwd_not_match,
                R.string.v_code_hint, R.string.sms_hint, R.string.read_and_agree_agreement};
        for (int i = 0; i < forms.length; i++) {
            fill(reg, forms[i]);
            click(reg.findViewById(R.id.bt_operate));
            assertEquals("form " + i, string(messages[i]), toast());
        }
        // None of the rejected forms reached the register endpoint.
        assertFalse(ApiServer.requests().toString().contains("/api/register"));

        // agreed, the server's refusal is shown and no account is made
        click(reg.findViewById(R.id.view_check));
        // The last row is still in the fields, and its SMS code was never issued, so the server
        // refuses it and no session is created.
        click(reg.findViewById(R.id.bt_operate));
        waitForToast("短信验证码错误");
        assertFalse(reg.isFinishing());
        assertFalse(xySetting.Instance().isLogin());
    }

    /**
     * Blocks until the captcha ImageView has a drawable, which means the captcha request has
     * completed.
     */
    private static void captchaShown(ActReg reg) {
        ImageView captcha = reg.findViewById(R.id.v_code);
        waitFor("captcha image", () -> captcha.getDrawable() != null);
    }

    /**
     * The varargs must hold at least six values, in field order. Fewer values throw
     * ArrayIndexOutOfBoundsException, and any extra values are ignored.
     */
    private static void fill(ActReg reg, String... v) {
        int[] ids = {R.id.et_user, R.id.et_phone, R.id.et_pwd, R.id.et_pwd_c, R.id.et_vc, R.id.et_key};
        for (int i = 0; i < ids.length; i++) type(reg.findViewById(ids[i]), v[i]);
    }
}
