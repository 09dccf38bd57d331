/*
 * Builds diagnostic reports about app starts, failed VPN connections and connection timings, and
 * posts them as form maps to one report path on the host of the current server. Two of the three
 * report methods start from a map stamped with a platform string and a device id. Each report adds
 * an action name and a comma-joined content string, then hands off to postFast. postFast resolves
 * the host and, when no usable server is configured, prints the exception and sends nothing. The
 * shared instance from Instance() is built with a null listener.
 */
package com.xy.vpnsdk.net;

import android.os.Build;

import com.lt.app.AppHelper;
import com.lt.common.DeviceUuidFactory;
import com.lt.exception.CustomException;
import com.lt.listener.DataServiceListener;
import com.xy.vpnsdk.bean.ServerInfo;
import com.xy.vpnsdk.bean.VpnInfo;
import com.xy.vpnsdk.xySetting;

import java.util.HashMap;
import java.util.Map;

public class httpErrorReport extends HttpRequestPro {

    /**
     * Shared reporter, created on the first call to Instance() and reused afterwards.
     */
    private static httpErrorReport _instance = null;

    private static final String Separator = ";";

    /**
     * Returns the shared reporter, building it with a null listener the first time it is needed.
     */
    public static httpErrorReport Instance()
    {
        if(_instance == null)
            _instance = new httpErrorReport(null);
        return _instance;
    }

    public httpErrorReport(DataServiceListener dataServiceListener) {
        super(dataServiceListener);
    }

    /**
     * Relative path that server() prefixes with the configured host; every report method posts
     * here.
     */
    private static final String report_action = "/api/reportaction";

    /**
     * Prefixes path with the host of the server held by xySetting. Throws CustomException when
     * there is no server or its check() fails, so callers have to catch it.
     */
    private String server(String path) throws CustomException {

        ServerInfo currServer = xySetting.Instance().getServer();
        if (currServer == null || !currServer.check())
            throw new CustomException("no server");

        return currServer.Host + path;
    }

    /**
     * A null params becomes an empty map. When server() throws, the stack trace is printed and the
     * request is dropped without any callback.
     */
    public void postFast(final int what, String path, Map<String, String> params) {
        try {
            post(server(path),what, params == null ? new HashMap<>() : params);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike postFast, path goes to get() exactly as given, with no host prefix and no
     * CustomException handling.
     */
    public void getFast(final int what, String path, Map<String, String> params) {
            get(path, what, params == null ? new HashMap<>() : params);
    }

    /**
     * A null vpnInfo sends nothing. The content joins host, user, password, vps id, the fixed code
     * 1001 and a fixed message with commas, e.g. "h,u,p,7,1001,vpn connect timeout".
     */
    public void reportConnectVpnError(VpnInfo vpnInfo)
    {
        if(vpnInfo == null)
            return;

        Map<String, String> map = getParamMap();
        map.put("action", "vpnConnectErr");
        map.put("content", vpnInfo.host + "," + vpnInfo.user + "," + vpnInfo.pwd + "," + vpnInfo.vpsid + "," + "1001" + "," + "vpn connect timeout");
        postFast(0,report_action, map);

    }

    /**
     * Content is "android,<mode>", e.g. "android,2". Unlike the other reports, this map lacks the
     * platform and cid fields, and the caller's what code is passed through.
     */
    public void reportStart(final int what,int mode)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("action","startapp");
        map.put("content", "android" + "," + mode);

        postFast(what, report_action, map);
    }

    /**
     * 报告连通时间
     * @param vpnInfo
     * @param requestTime
     * @param connectTime
     */
    public void reportConnectTime(VpnInfo vpnInfo, long requestTime, long connectTime) {
        // Either time outside 0 to 10000 inclusive drops the whole report, e.g. requestTime 250
        // with connectTime 12000 sends nothing.
        if (vpnInfo == null)
            return;
        if (requestTime < 0 || requestTime > 10 * 1000)
            return;
        if (connectTime < 0 || connectTime > 10 * 1000)
            return;
        Map<String, String> map = getParamMap();
        map.put("action", "vpnConnectTime");
        // With host "h", vpsid 7, requestTime 250 and connectTime 800, the content is
        // "h,7,250,800,0,vpn request and connect time".
        map.put("content", vpnInfo.host + "," + vpnInfo.vpsid + "," + requestTime + "," + connectTime + ","
                + "0" + "," + "vpn request and connect time");
        postFast(0, report_action, map);

    }

    /**
     * Joins "android", the device model, the SDK string and the app version name with ";", e.g.
     * "android;Pixel;30;1.2.0".
     */
    private String getPlatform() {
        return "android" + Separator + Build.MODEL + Separator + Build.VERSION.SDK + Separator + AppHelper.Instance().getAppVersionName();
    }

    /**
     * A fresh map per report keeps fields from one report out of the next.
     */
    private Map<String, String> getParamMap(){
        Map<String, String> map  = new HashMap<>();
        map.put("platform",getPlatform());
        map.put("cid", DeviceUuidFactory.Instance().getDeviceId());
        return map;
    }

}
