/*
 * Checks the VPN SDK's plain rules. It covers how engine state names map to SDK states and their
 * texts and which names count as not connected, the one-hour gap between loading screens kept in
 * preferences, and the minimum connect retry count written into a generated profile. Each test
 * reads and writes the xySetting singleton's stored preferences directly instead of going through
 * any screen.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lt.app.PreferencesHelper;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.VpnInfo;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xySetting;
import com.xy.vpnsdk.xyState;

import org.junit.Test;

public class VpnRulesTest extends AppTest {
    /**
     * Milliseconds, matching the timestamps stored in preferences.
     */
    private static final long MINUTE = 60_000L;

    @Test
    public void engineStatesMapToSdkStatesAndTexts() {
        // Every step before a link is up, including RECONNECTING, maps to CONNECTING.
        for (String s : new String[]{"VPN_GENERATE_CONFIG", "WAIT", "AUTH", "GET_CONFIG", "ASSIGN_IP", "ADD_ROUTES", "CONNECTING", "RECONNECTING"})
            assertEquals(s, xyState.CONNECTING, xyState.getStateInt(s));
        assertEquals(xyState.CONNECTED, xyState.getStateInt("CONNECTED"));
        assertEquals(xyState.STOPPING, xyState.getStateInt("EXITING"));
        assertEquals(xyState.STOPPED, xyState.getStateInt("DISCONNECTED"));
        assertEquals(xyState.NOTCONNECTED, xyState.getStateInt("NOPROCESS"));
        // Names outside the mapping, including any unknown new one, fall into OtherState.
        for (String s : new String[]{"RESOLVE", "TCP_CONNECT", "AUTH_PENDING", xyState.USER_VPN_PERMISSION_CANCELLED, "SOMETHING_NEW"})
            assertEquals(s, xyState.OtherState, xyState.getStateInt(s));

        String[] texts = {"未连接", "连接中", "已连接", "正在断开", "已断开", "连接超时，退出"};
        // States 0 to 5 each have a text, and 6 has the empty string.
        for (int i = 0; i < texts.length; i++) assertEquals(texts[i], xyState.getSateDes(i));
        assertEquals("其他状态，可忽略", xyState.getSateDes(xyState.OtherState));
        assertEquals("", xyState.getSateDes(6));
        assertEquals("还没有初始化，请先调用xyOpenSdk.sdkInit", xyState.getSateDes(xyState.ErrorNotInit));
        assertEquals("没有获取到vpn配置，或者配置错误", xyState.getSateDes(xyState.ErrorVpnConfig));
        assertEquals("权限不足", xyState.getSateDes(xyState.AuthDenied));

        for (String s : new String[]{"NOPROCESS", "EXITING", "LEVEL_NOTCONNECTED"}) assertTrue(s, xyState.isNotConnect(s));
        // A null name is not treated as not connected, and neither is DISCONNECTED.
        for (String s : new String[]{"DISCONNECTED", "CONNECTED", xyState.USER_VPN_PERMISSION_CANCELLED, null}) assertFalse(s, xyState.isNotConnect(s));
    }

    @Test
    public void noticeAndLoadingIntervals() {
        xySetting setting = xySetting.Instance();
        PreferencesHelper prefs = setting.getPreference();
        long now = System.currentTimeMillis();
        assertFalse(setting.isShowNotice(""));

        // The first call answers true and stores its time under key_show_loading, so an immediate
        // second call answers false.
        assertTrue(setting.isShowLoading());
        assertFalse(setting.isShowLoading());
        // A stored time 59 minutes back is still too recent, while 61 minutes back allows loading
        // again and restarts the gap.
        prefs.putLong("key_show_loading", now - 59 * MINUTE);
        assertFalse(setting.isShowLoading());
        prefs.putLong("key_show_loading", now - 61 * MINUTE);
        assertTrue(setting.isShowLoading());
        assertFalse(setting.isShowLoading());
    }

    @Test
    public void profileRetriesAtLeastThreeTimes() {
        VpnInfo line = JsonHelper.parseObject("{\"host\":\"192.0.2.11\",\"port\":\"1194\",\"user\":\"v1\",\"pwd\":\"p\",\"region\":\"广东 广州\",\"vpsid\":\"1\"}", VpnInfo.class);
        // With no retry setting stored, the profile gets 3.
        assertEquals("3", ComUtils.getVpnVpnProfile(line).mConnectRetryMax);
        // the settings' "不限制" (-1) is raised to the minimum too
        xySetting.Instance().getPreference().putString(XyConstant.key_reconnect_retry, "-1");
        assertEquals("3", ComUtils.getVpnVpnProfile(line).mConnectRetryMax);
    }
}
