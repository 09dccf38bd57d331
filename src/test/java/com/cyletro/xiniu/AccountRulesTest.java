/*
 * Checks the user-name and password validators at their length limits and character rules, then
 * drives VerifyRequest against the stub server in register and reset mode. Callback results are
 * recorded as strings in arrival order; next takes them one at a time and waits until one is
 * present.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xy.vpnsdk.net.VerifyRequest;
import com.xy.vpnsdk.util.ComUtils;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ApiServer;

/** The name, password and phone rules the account forms use, and the captcha / SMS chain for register and reset. */
public class AccountRulesTest extends AppTest {
    /**
     * A copy-on-write list, because callbacks may come from network threads while the test thread
     * reads.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final VerifyRequest.VerifyCallBack callBack = new VerifyRequest.VerifyCallBack() {
        @Override
        public void onCaptcha(String url) {
            events.add("captcha " + url);
        }

        @Override
        public void onSuccess() {
            events.add("sent");
        }

        @Override
        public void onError(String msg) {
            events.add("error " + msg);
        }
    };

    @Test
    public void nameAndPasswordRules() {
        // Names: 6 and 20 characters pass, 5 and 21 fail, and a space, non-ASCII characters or
        // null are rejected.
        assertTrue(ComUtils.isRightUserName("abc123"));
        assertTrue(ComUtils.isRightUserName("ABCDEFGHIJ0123456789"));
        assertFalse(ComUtils.isRightUserName("abc12"));
        assertFalse(ComUtils.isRightUserName("ABCDEFGHIJ0123456789a"));
        assertFalse(ComUtils.isRightUserName("abc 123"));
        assertFalse(ComUtils.isRightUserName("用户abcdef"));
        assertFalse(ComUtils.isRightUserName(null));

        // Passwords keep the same 6 to 20 length bounds but, unlike names, accept a space.
        assertTrue(ComUtils.isRightPwd("12345 "));
        assertTrue(ComUtils.isRightPwd("12345678901234567890"));
        assertFalse(ComUtils.isRightPwd("12345"));
        assertFalse(ComUtils.isRightPwd("123456789012345678901"));
        assertFalse(ComUtils.isRightPwd(null));
    }

    @Test
    public void registrationChainStopsForARegisteredMobile() {
        ApiServer.addUser("alice01", "13800000001", "secret1");
        // true selects the registration chain; false, below, selects reset.
        VerifyRequest reg = new VerifyRequest(callBack, true);
        reg.getVerifyCaptcha("13800000001", 0, 0);
        assertEquals("error " + string(R.string.mobile_exist), next());
    }

    @Test
    public void resetChainStopsForAnUnregisteredMobile() {
        ApiServer.addUser("alice01", "13800000001", "secret1");
        ApiServer.addUser("13700000009", "13600000000", "secret1"); // a name that looks like a mobile
        VerifyRequest reset = new VerifyRequest(callBack, false);
        reset.getVerifyCaptcha("13700000009", 0, 0); // the account is found by name, the mobile check answers -7
        assertEquals("error " + string(R.string.mobile_not_exist), next());
        reset.getVerifyCaptcha("13500000000", 0, 0); // nobody: the account server lookup already fails
        assertEquals("error 用户不存在", next());
    }

    /**
     * Takes the oldest recorded event, failing if none arrives within waitFor's time limit.
     */
    private String next() {
        waitFor("verify callback", () -> !events.isEmpty());
        return events.remove(0);
    }
}
