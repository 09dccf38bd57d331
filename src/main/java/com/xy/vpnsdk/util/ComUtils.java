/*
 * Static helpers shared across the SDK. They check user names, passwords and phone numbers, and
 * turn handler Messages carrying a RequestResult into RequestInfo with user-facing error text.
 * They also build an OpenVPN profile from a VpnInfo and collect the OpenVPN log buffer as text.
 * getVpnVpnProfile also records the VpnInfo as the SDK's last VPN, so calling it changes SDK state
 * beyond the profile it returns.
 */
package com.xy.vpnsdk.util;

import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.lt.app.ResHelper;
import com.lt.base.BaseApplication;
import com.lt.bean.RequestResult;
import com.lt.common.ConvertHelper;
import com.lt.common.StringUtils;
import com.lt.crypto.EncryptUtils;
import com.lt.net.NetworkHelper;
import com.lt.system.DateTimeHelper;
import com.xy.vpnsdk.R;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.UserInfo;
import com.xy.vpnsdk.bean.VpnInfo;
import com.xy.vpnsdk.net.HttpRequestPro;
import com.xy.vpnsdk.xyOpenSdk;
import com.xy.vpnsdk.xySetting;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComUtils {


    /**
     * True only when both are non-blank; no length or character rules apply here.
     */
    public static boolean checkUserPwd(String user,String pwd){
        if(StringUtils.isBlank(user))
            return false;

        if(StringUtils.isBlank(pwd))
            return false;
        return true;
    }

    /**
     * Checks the cases in order: no result, HTTP OK with a JSON body, user not found, HTTP error,
     * then any other status. The what code is copied at the end in every branch. msg.obj must be a
     * RequestResult or null, or the cast throws.
     */
    public static RequestInfo formatRequest(Message msg){
        RequestResult result = (RequestResult) msg.obj;
        RequestInfo requestInfo = new RequestInfo();

        if ( result == null ) {//无数据
            requestInfo.status = XyConstant.request_error;
            requestInfo.msg = ResHelper.getString(R.string.error_request_no_data);
        }
        else if (result.status == HttpRequestPro.Http_OK) {
            // On success the whole RequestInfo, status and msg included, comes from the server
            // body. A body that fails to parse yields request_error with the analysis error text.
            requestInfo = JsonHelper.parseObject(result.data, RequestInfo.class);
            if(requestInfo == null){
                requestInfo = new RequestInfo();
                requestInfo.status = XyConstant.request_error;
                requestInfo.msg = ResHelper.getString(R.string.error_data_analysis);
            }
        }
        else if (result.status == XyConstant.user_info_not_found) {
            requestInfo.status = XyConstant.user_info_not_found;
            requestInfo.msg = ResHelper.getString(R.string.error_user_not_found);
        }
        else if ( result.status == HttpRequestPro.Http_Error) {
            requestInfo.status = result.status;
            requestInfo.msg = ResHelper.getString(R.string.error_request);

            // A non-empty transport message is appended on its own line after the generic request
            // error text.
            if(!StringUtils.isEmpty(result.message))
                requestInfo.msg = requestInfo.msg  + "\r\n" + result.message;
        }
        else {
            requestInfo.status = result.status;
            // Any other status is shown through the server-code string with the number filled in,
            // e.g. 500 is formatted into error_server_code.
            requestInfo.msg = ResHelper.getString(R.string.error_server_code, result.status);
        }

        requestInfo.what = msg.what;
        return requestInfo;
    }

    /**
     * Must be 6 to 20 characters of ASCII letters and digits, e.g. "abc12" fails on length and
     * "abc_123" fails the pattern.
     */
    public static boolean isRightUserName(String username){
        if(StringUtils.length(username) < 6 || StringUtils.length(username) > 20)
            return false;

        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
        Matcher matcher = pattern.matcher(username);

        if (matcher.matches()) {
            return true;
        }
        else
            return false;
    }

    /**
     * Same daily token as httpRequest.getCheck; the request maps carry this one.
     */
    public static String getCheck()
    {
        return EncryptUtils.md5("feizhu" + DateTimeHelper.Instance().formatSimpleTime(System.currentTimeMillis(), "yyyyMMdd"));
    }

    /**
     * Checks length only, 6 to 20 inclusive, and allows any characters.
     */
    public static boolean isRightPwd(String pwd){
        if(StringUtils.length(pwd) < 6 || StringUtils.length(pwd) > 20)
            return false;

        return true;
    }

    /**
     * 创建DynamicServer
     * @param vpnInfo
     * @return
     */
    public static VpnProfile getVpnVpnProfile(VpnInfo vpnInfo){
        // Returns null for a null VpnInfo or one whose check() fails, so callers have to handle a
        // null profile.
        if(vpnInfo == null || !vpnInfo.check())
            return null;

        VpnProfile dynamic = new VpnProfile(vpnInfo.host);
        // The CA and the extra config options come from string resources.
        dynamic.mCaFilename = ResHelper.getString(R.string.ca);

        dynamic.mCustomConfigOptions = ResHelper.getString(R.string.options);

        dynamic.mAuthenticationType = VpnProfile.TYPE_USERPASS;

        // 重连次数至少为3
        int retry = ConvertHelper.Instance().getInt(xySetting.Instance().getPreference().getString("key_reconnect_retry", "3"));
        // A stored "1" becomes 3, while "5" stays 5.
        retry = retry>3?retry:3;
        dynamic.mConnectRetryMax = retry+"";
        dynamic.mConnectRetryMaxTime = "60";

        dynamic.mCipher = "none";
        dynamic.mVerb = "3";

        dynamic.mUseTLSAuth = false;
        dynamic.mUseCustomConfig = true;

        // No default route is installed for IPv4 or IPv6, and the local LAN stays reachable
        // outside the tunnel.
        dynamic.mUseDefaultRoute = false;
        dynamic.mUseDefaultRoutev6 = false;
        dynamic.mAllowLocalLAN = true;
        dynamic.mCheckRemoteCN = false;
        dynamic.mPersistTun = true;


        dynamic.mServerName = vpnInfo.host;
        dynamic.mUsername = vpnInfo.user;
        dynamic.mPassword = vpnInfo.pwd;

        //设置协议
        dynamic.mUseUdp = xySetting.Instance().isUseUdp();
        // Only the first connection entry is filled, with the host, the server's port, the UDP
        // setting and a 60-second connect timeout.
        dynamic.mConnections[0].mServerName = vpnInfo.host;
        dynamic.mConnections[0].mServerPort = vpnInfo.port;
        dynamic.mConnections[0].mUseUdp = xySetting.Instance().isUseUdp();
        dynamic.mConnections[0].mConnectTimeout = 60;

        //设置压缩
        dynamic.mUseLzo = false;

        //设置路由
        dynamic.mExcludedRoutes = "203.0.113.10";

        //设置应用程序不代理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With the allowed-apps list switched to a disallowed list, adding this app's own
            // package keeps its traffic out of the VPN. The check on API 21 guards the per-app VPN
            // settings.
            dynamic.mAllowedAppsVpnAreDisallowed = true;
            if (dynamic.mAllowedAppsVpn == null)
                dynamic.mAllowedAppsVpn = new HashSet<String>();

            dynamic.mAllowedAppsVpn.add(BaseApplication.getContext().getPackageName());
        }

        // Side effect: the SDK remembers this VpnInfo as its last VPN even though the caller only
        // asked for a profile.
        xyOpenSdk.getInstance().setLastVpn(vpnInfo);
        return dynamic;
    }

    /**
     * 获取连接日志
     * @param context
     * @param remarks
     * @return
     */
    public static String getConnectLog(Context context, String remarks)
    {
        // The header is customer name and mobile joined by "--" when a user is stored, then the
        // remarks on their own line, then the log.
        StringBuilder buffer = new StringBuilder();
        UserInfo userInfo = xySetting.Instance().getUser();
        if(userInfo != null) {
            buffer.append(userInfo.getCustomerName());
            buffer.append("--");
            buffer.append(userInfo.getMobile());
        }
        if(!StringUtils.isEmpty(remarks)){
            buffer.append("\r\n");
            buffer.append(remarks);
        }

        buffer.append("\r\n");
        // Error entries are prefixed with their level and "--". An entry that throws while
        // formatting is skipped and the rest still appear. An empty buffer or a null context adds
        // only the no-log message.
        LogItem[] logs = VpnStatus.getlogbuffer();
        if(logs.length > 0 && context != null) {

            for(LogItem item:logs){
                if(item != null) {
                    try {
                        if(item.getLogLevel() == VpnStatus.LogLevel.ERROR){
                            buffer.append(item.getLogLevel());
                            buffer.append("--");
                            buffer.append(item.getString(context));
                        }
                        else {
                            buffer.append(item.getString(context));
                        }

                        buffer.append("\r\n");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        else
            buffer.append(ResHelper.getString(R.string.error_no_connect_log));

        return buffer.toString();
    }

    /**
     * Formats the log the same way as the method above, without the user and remarks header.
     */
    public static String getConnectLog(Context context)
    {
        StringBuilder buffer = new StringBuilder();

        LogItem[] logs = VpnStatus.getlogbuffer();
        if(logs.length > 0 && context != null) {

            for(LogItem item:logs){
                if(item != null) {
                    try {
                        if(item.getLogLevel() == VpnStatus.LogLevel.ERROR){
                            buffer.append(item.getLogLevel());
                            buffer.append("--");
                            buffer.append(item.getString(context));
                        }
                        else {
                            buffer.append(item.getString(context));
                        }

                        buffer.append("\r\n");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        else
            buffer.append(ResHelper.getString(R.string.error_no_connect_log));

        return buffer.toString();
    }

    /**
     * Empty input gives "--" and any length other than 11 is returned unchanged. Otherwise the
     * middle four characters are masked, e.g. "12345678901" becomes "123****8901".
     */
    public static String hidePhone(String mobile){
        if(StringUtils.isEmpty(mobile))
            return "--";
        else if(mobile.length() != 11)
            return mobile;
        else{
            return mobile.substring(0,3) + "****" + mobile.substring(7);
        }
    }

    public static void openOrCloseNet(Context context,boolean isOpen){
        // Mobile data and Wi-Fi are both switched to the same state.
        NetworkHelper.getInstance().setDataEnabled(isOpen);
        NetworkHelper.getInstance().setWifiEnabled(context, isOpen);
    }

    public static String getConnectModeStr(int mode){
        // Only the two known modes get names; any other value gives "OTHER".
        switch(mode){
            case XyConstant.vpn_open_udp:
                return "UDP";
            case XyConstant.vpn_open_tcp:
                return "TCP";
            default:
                return "OTHER";
        }
    }
}
