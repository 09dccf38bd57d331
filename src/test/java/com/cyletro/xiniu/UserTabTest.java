/*
 * Covers the user tab for a signed-in user with a two-hour trial. It checks the name, the
 * remaining-time countdown as the timer ticks, that each entry starts the right screen (and the
 * right fragment for ActFm), and that the recharge entry switches to the buy tab. It also checks
 * logout, both cancelled and confirmed. With a VPN up, logout must first pass through
 * ActDisconnect, and the login is cleared only when the tab screen gets that screen's result.
 * signedInOnUserTab sets up each test, and opens checks one entry.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.fm.FmAbout;
import com.cyletro.xiniu.act.fm.FmOnlineClient;
import com.cyletro.xiniu.act.fm.FmUserInfo;
import com.cyletro.xiniu.act.index.ActIndex;
import com.cyletro.xiniu.act.set.ActSet;
import com.cyletro.xiniu.act.user.ActLogin;
import com.cyletro.xiniu.act.user.ActRechargeHistory;
import com.cyletro.xiniu.act.user.ActServices;
import com.cyletro.xiniu.utils.CommonUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lt.app.DataHolder;
import com.xy.vpnsdk.ActDisconnect;
import com.xy.vpnsdk.ActLaunch;
import com.xy.vpnsdk.xySetting;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import stubserver.ApiServer;

public class UserTabTest extends AppTest {
    /**
     * Switches the server notice off, signs the user in and grants 7200 seconds before the tab
     * screen starts, so the info replies report a running trial.
     */
    private ActIndex signedInOnUserTab(String name, String mobile) {
        ApiServer.setNotice(false, "");
        signedInUser(name, mobile);
        ApiServer.grantTrial(name, 7200);
        return launch(ActIndex.class);
    }

    @Test
    public void nameCountdownEntriesAndLogout() {
        ActIndex index = signedInOnUserTab("carol01", "13800000003");
        // The home tab's own info reply comes first, so the user tab's reply is the last one stored.
        waitFor("home countdown", () -> index.findViewById(R.id.tv_expire_time).isShown());
        click(index.findViewById(R.id.menu_me));
        TextView time = index.findViewById(R.id.tv_time);
        // The label ends in "--" until the user tab's info reply has been shown.
        waitFor("user countdown", () -> !time.getText().toString().endsWith("--"));
        assertEquals("carol01", ((TextView) index.findViewById(R.id.tv_user)).getText().toString());
        long remain = xySetting.Instance().getUser().getRemainTime();
        // Some seconds have passed since the grant, so the stored remaining time lies just under
        // 7200.
        assertTrue(remain > 7100 && remain <= 7200);
        // The label is one second below the stored value; for example, with remain 7195 it shows
        // getFriendlyTime(7194).
        assertEquals(string(R.string.time_surplus, CommonUtils.getFriendlyTime(remain - 1)), time.getText().toString());
        // Three 999 ms steps are three timer periods, so the label drops to remain - 4.
        for (int tick = 0; tick < 3; tick++) later(999); // one timer period at a time
        assertEquals(string(R.string.time_surplus, CommonUtils.getFriendlyTime(remain - 4)), time.getText().toString());

        opens(index, R.id.view_my_service, ActServices.class, null);
        opens(index, R.id.tv_renew, ActServices.class, null);
        opens(index, R.id.view_my, ActFm.class, FmUserInfo.class);
        opens(index, R.id.view_buy_history, ActRechargeHistory.class, null);
        opens(index, R.id.view_device, ActFm.class, FmOnlineClient.class);
        opens(index, R.id.view_set, ActSet.class, null);
        opens(index, R.id.view_about, ActFm.class, FmAbout.class);
        // This entry starts no screen: it selects the buy tab.
        click(index.findViewById(R.id.tv_recharge));
        assertEquals(R.id.menu_buy, ((BottomNavigationView) index.findViewById(R.id.bv_home_navigation)).getSelectedItemId());

        click(index.findViewById(R.id.menu_me));
        click(index.findViewById(R.id.view_logout));
        assertEquals(string(R.string.logout_dialog_tip), text(dialog(), R.id.tv_content));
        // On this dialog view_right cancels and view_left confirms.
        click(dialog().findViewById(R.id.view_right)); // cancel
        assertFalse(dialog().isShowing());
        assertTrue(xySetting.Instance().isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(index.findViewById(R.id.view_logout));
        click(dialog().findViewById(R.id.view_left)); // sure
        assertEquals(string(R.string.please_login), toast());
        assertFalse(xySetting.Instance().isLogin());
        next(ActLogin.class);
    }

    @Test
    public void logoutWithVpnUpGoesThroughDisconnect() {
        ActIndex index = signedInOnUserTab("dave001", "13800000004");
        // With a null prepare result, VpnService.prepare reports that permission is already given,
        // so connecting needs no system dialog.
        ShadowVpnService.setPrepareResult(null);
        click(index.findViewById(R.id.view_connect));
        waitFor("VPN launch", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(ActLaunch.class);
        // Robolectric only records started services, so the test builds the recorded
        // OpenVPNService and runs its start command to bring the VPN up.
        Robolectric.buildService(OpenVPNService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        assertTrue(VpnStatus.isVPNActive());

        click(index.findViewById(R.id.menu_me));
        click(index.findViewById(R.id.view_logout));
        click(dialog().findViewById(R.id.view_left));
        ActDisconnect disconnect = next(ActDisconnect.class);
        // Confirming logout stops the VPN first; the login is still stored at this point.
        assertTrue(xySetting.Instance().isLogin()); // not before the VPN is down
        assertFalse(VpnStatus.isVPNActive());
        assertTrue(disconnect.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(disconnect).getResultCode());

        // The disconnect screen's result is delivered to the tab screen by hand, and only then is
        // the login cleared.
        shadowOf(index).receiveResult(disconnect.getIntent(), Activity.RESULT_OK, null);
        idle();
        assertFalse(xySetting.Instance().isLogin());
        next(ActLogin.class);
    }

    private void opens(ActIndex index, int entry, Class<? extends Activity> screen, Class<?> fragment) {
        click(index.findViewById(entry));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // ActFm reads the fragment class to show from DataHolder under KEY_FRAGMENT_CLASS, so the
        // test checks that the entry put it there.
        if (fragment != null) assertEquals(fragment, DataHolder.Instance().getData(ActFm.KEY_FRAGMENT_CLASS));
    }
}
