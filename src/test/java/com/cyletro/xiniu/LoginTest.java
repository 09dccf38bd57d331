/*
 * Signs in against the ApiServer by user name and by mobile number, and checks the
 * remember-password setting. A wrong name and a wrong password each show their dialog and leave
 * the user signed out. A right pair finishes the login screen. The saved fields come back on the
 * next launch unless the box is unticked. A second test checks the password eye toggle, and that a
 * five-character password is refused before any request goes out.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.cyletro.xiniu.act.user.ActLogin;
import com.xy.vpnsdk.xySetting;

import org.junit.Test;

import stubserver.ApiServer;

public class LoginTest extends AppTest {
    @Test
    public void userSignsInByNameOrMobileAndIsRemembered() {
        ApiServer.addUser("alice01", "13800000001", "secret1");
        ActLogin login = launch(ActLogin.class);
        EditText name = login.findViewById(R.id.et_name), key = login.findViewById(R.id.et_key);
        assertEquals("", name.getText().toString());

        submit(login, "nobody1", "secret1");
        waitForDialog("用户不存在");
        submit(login, "alice01", "wrong12");
        waitForDialog("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(xySetting.Instance().isLogin());

        submit(login, "alice01", "secret1");
        waitFor("login by name", login::isFinishing);
        assertEquals(string(R.string.login_success), toast());
        assertTrue(xySetting.Instance().isLogin());

        // "remember password" (on by default) fills the fields next time, and a changed name empties the password
        xySetting.Instance().logout();
        login = launch(ActLogin.class);
        name = login.findViewById(R.id.et_name);
        key = login.findViewById(R.id.et_key);
        assertEquals("alice01", name.getText().toString());
        assertEquals("secret1", key.getText().toString());
        // Typing another name clears the remembered password, so it must be typed again. The
        // request log must then show the server lookup made with the mobile number.
        type(name, "13800000001");
        assertEquals("", key.getText().toString());
        type(key, "secret1");
        click(login.findViewById(R.id.bt_operate));
        waitFor("login by mobile", login::isFinishing);
        assertTrue(xySetting.Instance().isLogin());
        assertTrue(ApiServer.requests().toString().contains("entry /api/getuserserver {name=13800000001}"));

        // unticked, the fields stay empty
        login = launch(ActLogin.class);
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_name)).getText().toString());
        // Unticking remember password makes the next launch start with both fields empty, although
        // the previous launch still filled them.
        click(login.findViewById(R.id.view_check));
        login = launch(ActLogin.class);
        assertEquals("", ((EditText) login.findViewById(R.id.et_name)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.et_key)).getText().toString());
    }

    @Test
    public void passwordFieldEyeAndLength() {
        ActLogin login = launch(ActLogin.class);
        EditText key = login.findViewById(R.id.et_key);
        type(key, "12345");
        assertTrue(key.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.iv_eye));
        assertTrue(key.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Switching the eye keeps the caret at the end of the five typed characters.
        assertEquals(5, key.getSelectionStart());
        click(login.findViewById(R.id.iv_eye));
        assertTrue(key.getTransformationMethod() instanceof PasswordTransformationMethod);

        // With only the password filled, the button stays disabled. Once submit fills the name, a
        // five-character password gets the length hint as a toast, and no getuserserver request is
        // sent.
        assertFalse(login.findViewById(R.id.bt_operate).isEnabled());
        submit(login, "alice01", "12345");
        assertEquals(string(R.string.pwd_hint), toast());
        assertFalse(ApiServer.requests().toString().contains("getuserserver"));
    }

    /**
     * Types both fields and taps the button; each caller waits for its own outcome.
     */
    private static void submit(ActLogin login, String name, String password) {
        type(login.findViewById(R.id.et_name), name);
        type(login.findViewById(R.id.et_key), password);
        click(login.findViewById(R.id.bt_operate));
    }
}
