/*
 * Runs the VPN dial flow against the ApiServer: the home tab's remaining-time counter, connecting
 * through ActLaunch and the OpenVPN service, the heartbeat, change IP, and disconnect with its
 * logout request. A second test covers the buy offer for an account without service time. A state
 * listener records each state the SDK reports; it is added in the test and removed after every
 * test. connect and disconnect hold the steps each line up and line down need, in the order the
 * app starts the activities.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyletro.xiniu.act.index.ActIndex;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xy.vpnsdk.ActDisconnect;
import com.xy.vpnsdk.ActLaunch;
import com.xy.vpnsdk.xyOpenSdk;
import com.xy.vpnsdk.xyState;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ApiServer;

public class ConnectTest extends AppTest {
    /**
     * Holds each reported state code in arrival order, so the test can check what was heard on the
     * way and the latest state.
     */
    private final List<Integer> heard = Collections.synchronizedList(new ArrayList<>());
    private final xyState.StateListener listener = new xyState.StateListener() {
        @Override
        public void updateState(int state, String des) {
            heard.add(state);
        }

        @Override
        public void errorBack(int errorCode, String errorMsg) {
        }
    };

    @After
    public void dropListener() {
        xyOpenSdk.getInstance().removeSateListener(listener);
    }

    @Test
    public void connectChangeIpAndDisconnect() {
        signedInUser("carol01", "13800000003");
        // The two grants give two devices. The first lasts two days, which the counter must show
        // as 1 day 23:59 and seconds, since a moment has passed since the grant.
        ApiServer.grantTrial("carol01", 2 * 86_400L);
        ApiServer.grantTrial("carol01", 3600); // two devices: the old line is still up when change IP dials
        ShadowVpnService.setPrepareResult(null); // the user has given VPN consent before
        xyOpenSdk.getInstance().addStateListener(listener);
        ActIndex index = launch(ActIndex.class);

        TextView expire = index.findViewById(R.id.tv_expire_time);
        waitFor("remaining time", () -> expire.getVisibility() == View.VISIBLE);
        String shown = expire.getText().toString();
        assertTrue(shown, shown.startsWith("剩余时间：1天 23:59:"));
        // Just under a second later the counter text must differ, showing that it ticks on its
        // own.
        later(999);
        assertNotEquals(shown, expire.getText().toString());

        heard.clear();
        click(index.findViewById(R.id.view_connect));
        // The intent of the ActLaunch the tap started is handed to connect, which runs it and
        // brings the engine up.
        String vpsid = connect(index, started(ActLaunch.class));
        assertTrue(heard.toString(), heard.contains(xyState.CONNECTING));
        assertEquals(xyState.CONNECTED, (int) heard.get(heard.size() - 1));
        String beat = "user /user/dialheart {vpsid=" + vpsid + "}";
        waitFor("heartbeat", () -> ApiServer.requests().contains(beat));

        // change IP stops the line at once and dials a new one a second later
        String ip = ((TextView) index.findViewById(R.id.tv_connected_ip)).getText().toString();
        click(index.findViewById(R.id.view_change_ip));
        // The new dial comes one second after the tap, so its ActLaunch intent is only there after
        // later(1000). The ActDisconnect from the tap is consumed before the new line is
        // connected.
        later(1000);
        Intent newLine = started(ActLaunch.class);
        disconnect(); // started by the tap, before the new dial
        // The old vpsid must be logged out before the new line comes up, and the new line must
        // differ in both vpsid and shown IP.
        waitFor("logout of the old line", () -> ApiServer.requests().contains("user /user/dialLogout {vpsid=" + vpsid + "}"));
        String vpsid2 = connect(index, newLine);
        assertNotEquals(vpsid, vpsid2);
        assertNotEquals(ip, ((TextView) index.findViewById(R.id.tv_connected_ip)).getText().toString());

        click(index.findViewById(R.id.view_disconnect));
        disconnect();
        assertEquals(View.VISIBLE, index.findViewById(R.id.view_connect).getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.view_connected).getVisibility());
        assertEquals("未连接", ((TextView) index.findViewById(R.id.tv_sate)).getText().toString());
        waitFor("dial logout", () -> ApiServer.requests().contains("user /user/dialLogout {vpsid=" + vpsid2 + "}"));
    }

    @Test
    public void withoutServiceTimeTheDialOffersToBuy() {
        // No trial is granted here, so the dial finds no service time. The dialog's right button
        // must switch to the buy tab, page index 1.
        signedInUser("dave01", "13800000004");
        ActIndex index = launch(ActIndex.class);
        click(index.findViewById(R.id.view_connect));
        waitForDialog("服务时间不足，请购买后再连接");
        assertEquals("立即购买", text(dialog(), R.id.tv_right));
        click(dialog().findViewById(R.id.tv_right));
        assertEquals(R.id.menu_buy, ((BottomNavigationView) index.findViewById(R.id.bv_home_navigation)).getSelectedItemId());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) index.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** ActLaunch, started by the dial, starts the VPN engine; returns the line's vpsid after the connected panel shows it. */
    private String connect(ActIndex index, Intent dialled) {
        // ActLaunch must finish at once. The service it asked for is built from the next started
        // service intent and given one start command, after which the home tab must show the
        // connected panel.
        ActLaunch launch = launch(ActLaunch.class, dialled);
        assertTrue(launch.isFinishing());
        Robolectric.buildService(OpenVPNService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        idle();
        assertEquals(View.VISIBLE, index.findViewById(R.id.view_connected).getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.view_connect).getVisibility());
        assertEquals("已连接", ((TextView) index.findViewById(R.id.tv_sate)).getText().toString());
        String ip = ((TextView) index.findViewById(R.id.tv_connected_ip)).getText().toString();
        String region = ((TextView) index.findViewById(R.id.tv_connected_area)).getText().toString();
        // The IP must be dotted decimal after its label. The region must be two groups of two
        // non-blank characters split by a space.
        assertTrue(ip, ip.matches("IP:\\d+\\.\\d+\\.\\d+\\.\\d+"));
        assertTrue(region, region.matches("参考归属地:\\S\\S \\S\\S"));
        // The vpsid is read from the SDK's last line rather than the screen, so change IP can
        // compare old and new.
        return xyOpenSdk.getInstance().getLastVpn().vpsid;
    }

    /** ActDisconnect, started by the app, stops the VPN without a question. */
    private void disconnect() {
        // ActDisconnect must finish at once and leave the VPN inactive. idle then lets the home
        // tab show the disconnected state.
        assertTrue(next(ActDisconnect.class).isFinishing());
        assertFalse(VpnStatus.isVPNActive());
        idle();
    }
}
