/*
 * Exercises the VPN SDK through the app. It covers adding and removing state listeners, the mode
 * and last line kept across a restart, the connect-timeout and connect-time reports sent to the
 * stub server, and the declared broadcast receiver. dialAs is the shared start: it creates a user
 * with trial service per device, signs in, opens the home tab and taps connect. After that the SDK
 * starts ActLaunch. Engine states are set by calling VpnStatus.updateStateString by hand, and the
 * first test resets the state to not connected in a finally block.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.cyletro.xiniu.act.index.ActIndex;
import com.cyletro.xiniu.receiver.AppRegister;
import com.xy.vpnsdk.ActDisconnect;
import com.xy.vpnsdk.ActLaunch;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.VpnInfo;
import com.xy.vpnsdk.xyOpenSdk;
import com.xy.vpnsdk.xyState;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

public class SdkTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void stateListenersHearTheLastStateOnceAndARefusedConsent() {
        List<String> heard = new ArrayList<>();
        // Records each update as the state number and description, and each error as its code, so
        // the order of callbacks can be compared as a list.
        xyState.StateListener listener = new xyState.StateListener() {
            @Override
            public void updateState(int state, String des) {
                heard.add(state + " " + des);
            }

            @Override
            public void errorBack(int errorCode, String errorMsg) {
                heard.add("error " + errorCode);
            }
        };
        xyOpenSdk sdk = xyOpenSdk.getInstance();
        // Adding a listener already delivers the current state once. The second call is therefore
        // the first real broadcast, and the listener removes itself from inside it without
        // disturbing the other listener.
        xyState.StateListener leaving = new xyState.StateListener() { // leaves in its first broadcast
            int calls;

            @Override
            public void updateState(int state, String des) {
                if (++calls == 2) sdk.removeSateListener(this);
            }

            @Override
            public void errorBack(int errorCode, String errorMsg) {
            }
        };
        sdk.addStateListener(leaving);
        sdk.addStateListener(listener);
        // The duplicate add is ignored: only one replay is heard, and the single removal later
        // silences the listener.
        sdk.addStateListener(listener);
        assertEquals(List.of("0 未连接"), heard);
        try {
            ActIndex index = dialAs("hank01", "13800000008", 1);
            ActLaunch launch = launch(ActLaunch.class, started(ActLaunch.class));
            Intent consent = shadowOf(launch).getNextStartedActivityForResult().intent;
            // Declining the system VPN consent dialog makes the SDK report state 9 once. It also
            // finishes ActLaunch and shows the always-on warning dialog.
            shadowOf(launch).receiveResult(consent, Activity.RESULT_CANCELED, null);
            idle();
            assertTrue(launch.isFinishing());
            assertEquals(List.of("0 未连接", "9 其他状态，可忽略"), heard);
            assertEquals(string(R.string.nought_alwayson_warning), text(dialog(), R.id.tv_content));

            sdk.removeSateListener(listener);
            // The removed listener no longer hears updates, but the home screen's state label
            // still follows the engine, so it is fed by another path.
            VpnStatus.updateStateString("NOPROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED);
            assertEquals(2, heard.size());
            assertEquals("未连接", ((TextView) index.findViewById(R.id.tv_sate)).getText().toString());
        } finally {
            sdk.removeSateListener(leaving);
            sdk.removeSateListener(listener);
            VpnStatus.updateStateString("NOPROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }

    @Test
    public void lastLineAndConnectModeSurviveARestart() {
        // The connect mode is set before dialing so that both the mode and the chosen line are
        // stored. newProcess then checks that they are read back, including the area label on the
        // home screen.
        xyOpenSdk.getInstance().setConnectMode(XyConstant.vpn_static_ip);
        dialAs("ivan01", "13800000009", 1);
        started(ActLaunch.class);
        VpnInfo line = xyOpenSdk.getInstance().getLastVpn();

        newProcess();
        xyOpenSdk sdk = xyOpenSdk.getInstance();
        assertEquals(XyConstant.vpn_static_ip, sdk.getConnectMode());
        assertEquals(line.vpsid, sdk.getLastVpn().vpsid);
        assertEquals(line.host, sdk.getLastVpn().host);
        ActIndex index = launch(ActIndex.class);
        assertEquals("静态IP--全国随机", ((TextView) index.findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void connectTimeoutAndConnectTimeAreReported() {
        // With a null prepare result VPN consent counts as already granted, so ActLaunch starts
        // the engine service directly.
        ShadowVpnService.setPrepareResult(null);
        dialAs("judy01", "13800000010", 2); // two devices: the timed-out line's logout and the new dial race
        launch(ActLaunch.class, started(ActLaunch.class));
        // an engine whose server never answers: it starts the profile and stays connecting
        String uuid = shadowOf(app).getNextStartedService().getStringExtra(OpenVPNService.EXTRA_PROFILE_UUID);
        VpnStatus.updateStateString("CONNECTING", "", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        VpnStatus.setConnectedVPN(uuid);
        VpnInfo stalled = xyOpenSdk.getInstance().getLastVpn();

        // After ten seconds of stalled connecting, the SDK shows the timeout toast and reports the
        // line as comma-separated host, user, password and vpsid, then code 1001 and the message.
        later(10_000);
        assertEquals("连接超时，请重试", toast());
        waitFor("error report", () -> !reports("vpnConnectErr").isEmpty());
        assertEquals(stalled.host + "," + stalled.user + "," + stalled.pwd + "," + stalled.vpsid + ",1001,vpn connect timeout",
                reports("vpnConnectErr").get(0).get("content"));
        // The stalled line is released on the server by its vpsid.
        waitFor("dial logout", () -> ApiServer.requests().contains("user /user/dialLogout {vpsid=" + stalled.vpsid + "}"));

        // the app stops the stalled VPN and dials again; this time the engine connects
        Intent newLine = started(ActLaunch.class);
        next(ActDisconnect.class);
        launch(ActLaunch.class, newLine);
        // Creates and starts the engine service from the captured start intent for the new line.
        Robolectric.buildService(OpenVPNService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        VpnInfo line = xyOpenSdk.getInstance().getLastVpn();
        // The new dial gets a different line.
        assertNotEquals(stalled.vpsid, line.vpsid);
        later(1000);
        waitFor("connect time report", () -> !reports("vpnConnectTime").isEmpty());
        String content = reports("vpnConnectTime").get(0).get("content");
        // The content fields are host, vpsid, two numbers, 0 and a fixed text; dots in the host
        // are escaped because they are regex wildcards.
        assertTrue(content, content.matches(line.host.replace(".", "\\.") + "," + line.vpsid + ",\\d+,\\d+,0,vpn request and connect time"));
    }

    @Test
    public void weChatRegisterReceiverIsDeclaredAndRuns() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(refresh, 0);
        // Exactly one receiver for this action is declared, and it is AppRegister.
        assertEquals(1, receivers.size());
        assertEquals(AppRegister.class.getName(), receivers.get(0).activityInfo.name);
        app.sendBroadcast(refresh);
        idle();
        // WeChat is not installed here, so the WeChat SDK refuses the registration (and says so)
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.equals("register app failed for wechat app signature check failed")));
    }

    /** A user with trial service for this many devices signs in and taps connect on the home tab. */
    private ActIndex dialAs(String name, String mobile, int devices) {
        // grantTrial is called once per device, so the devices argument is the number of trial
        // grants.
        ApiServer.addUser(name, mobile, "secret1");
        for (int i = 0; i < devices; i++) ApiServer.grantTrial(name, 3600);
        signIn(name, "secret1");
        ActIndex index = launch(ActIndex.class);
        click(index.findViewById(R.id.view_connect));
        return index;
    }

    /**
     * Keeps the stub's order, so get(0) is the first report with that action.
     */
    private static List<Map<String, String>> reports(String action) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> r : ApiServer.reports()) if (action.equals(r.get("action"))) l.add(r);
        return l;
    }
}
