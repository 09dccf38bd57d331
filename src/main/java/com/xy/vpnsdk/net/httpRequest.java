/*
 * Wraps the SDK's HTTP API calls. Each public method fills a parameter map and hands it, together
 * with a caller-chosen what code, to postFast, to getFast, or directly to post/get from
 * HttpRequestPro. Relative paths are resolved against the host of the current server in xySetting,
 * while URLs starting with "http" are used as given. When no server can be resolved, postFast and
 * getFast deliver a RequestResult with status 1001 to the listener under the same what code
 * instead of sending anything. The user-server and idle-server URLs are static, and setServer
 * replaces them for every instance.
 */
package com.xy.vpnsdk.net;

import android.os.Message;
import android.util.Base64;

import com.lt.app.AppHelper;
import com.lt.bean.RequestResult;
import com.lt.common.ConvertHelper;
import com.lt.common.StringUtils;
import com.lt.crypto.EncryptUtils;
import com.lt.exception.CustomException;
import com.lt.listener.DataServiceListener;
import com.lt.system.DateTimeHelper;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.ServerInfo;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.xyOpenSdk;
import com.xy.vpnsdk.xySetting;

import java.util.HashMap;
import java.util.Map;

public class httpRequest extends HttpRequestPro {

    /**
     * Absolute lookup URLs used by serverUser and serverIdle. Because they are static, setServer
     * changes them for every instance in the process.
     */
    private static String server_user = "https://entry.vpn-provider.example/api/getuserserver";
    private static String server_idle = "https://entry.vpn-provider.example/api/getidleserver";

    public httpRequest(DataServiceListener dataServiceListener) {
        super(dataServiceListener);
    }

    /**
     * Overwrites both lookup URLs at once. Values are stored as passed, null included.
     */
    public static void setServer(String userServerUrl,String idleServerUrl)
    {
        server_user = userServerUrl;
        server_idle = idleServerUrl;
    }

    /**
     * The paths from here on are relative and get the server host prepended. heart, heart_out and
     * captcha carry format placeholders that the caller fills in.
     */
    public static final String ticket                    = "/api/getauthticket";
    public static final String user_reg                  = "/api/register";
    public static final String user_reset_pwd	         = "/api/resetpwd";
    private static final String user_login		         = "/api/login";
    private static final String user_change_pwd		     = "/api/changepwd";

    public static final String user_info 		         = "/user/myuserinfo";
    public static final String user_service              = "/user/getservices";
    public static final String user_online_clients       = "/user/onlineclients";
    public static final String sms		                 = "/api/sendvalsms";

    public static final String product_list		         = "/api/getproducts";
    public static final String product_ad		         = "/api/getpromotion?productid=0";

    public static final String product_bill_history		 = "/bill/getbuybills";

    public static final String heart		             = "/user/dialheart?vpsid=%1$s";
    public static final String heart_out		         = "/user/dialLogout?vpsid=%1$s";
    public static final String captcha		             = "/img/captcha.jpg?width=%1s&height=%2s&ticket=%3s";
    public static final String mobile_exists		     = "/api/mobileexists";
    public static final String isfirstbuy		         = "/api/isfirstbuy";

    /**
     * Absolute URLs, so upgrade and getNotice reach them with get() and skip the server-host
     * lookup entirely.
     */
    private static final String url_upgrade  		     = "https://update.vpn-provider.example/api/getappjson";
    private static final String url_notice  		     = "https://update.vpn-provider.example/api/getnotice";


    private static final String vpn_get			         = "/api/newdialinfo";
    private static final String vpn_area		         = "/api/newdialareainfo";

    private static final String product_wx_order		 = "/pay/getwxpayparams";
    private static final String product_ali_order		 = "/pay/getalipayparams";
    private static final String product_bill		     = "/bill/buildvpsbill";

    /**
     * Status of the synthetic failure result that sendLoginMessage delivers when no server could
     * be resolved.
     */
    public static final int user_server_error	       		 = 1001;

    /**
     * MD5 of a fixed prefix plus the current date as yyyyMMdd, so the token changes once per day.
     * This is the same formula as ComUtils.getCheck, which is the one the requests in this class
     * send.
     */
    public static String getCheck()
    {
        return EncryptUtils.md5("feizhu" + DateTimeHelper.Instance().formatSimpleTime(System.currentTimeMillis(), "yyyyMMdd"));
    }
    /**
     * Builds a failure result carrying the what code and status 1001, and sends it as a Message
     * through the listener so the caller's usual response path sees the failure. Nothing is
     * delivered when the listener reference is missing or its referent is gone.
     */
    private void sendLoginMessage(final int what)
    {
        RequestResult requestResult = new RequestResult();
        requestResult.what = what;
        requestResult.status = user_server_error;
        requestResult.message = "获取用户配置服务器失败";

        Message _msg = new Message();
        _msg.what = what;
        _msg.obj = requestResult;

        if(getSoftDataServiceListener()== null || getSoftDataServiceListener().get() == null)
            return;

        getSoftDataServiceListener().get().sendMessage(_msg);
    }

    public String server(String path) throws CustomException {
        if(!StringUtils.isEmpty(path) && path.startsWith("http"))
            return path;

        ServerInfo currServer = xySetting.Instance().getServer();
        if (currServer == null || !currServer.check())
            throw new CustomException("no server");

        return currServer.Host + (path == null ? "" : path);
    }

    /**
     * Only non-empty name and mobile are added, so two empty values post an empty map. server_user
     * is absolute, so no host lookup or 1001 fallback applies.
     */
    public void serverUser(final int what,String username, String mobile) {
            HashMap<String,String> map = new HashMap<>( );

            if(!StringUtils.isEmpty(username))
                map.put("name",username);

            if(!StringUtils.isEmpty(mobile))
                map.put("mobile",mobile);

            post(server_user, what,map);
    }

    public void serverIdle(final int what) {
        HashMap<String,String> map = new HashMap<>();
        post(server_idle,what, map);
    }

    /**
     * Uses the SDK's current connect mode as the VPN type.
     */
    public void getVpnServer(final int what) {
        getVpnServer(what,xyOpenSdk.getInstance().getConnectMode());
    }

    public void getVpnServer(final int what,int vpnType) {
        Map<String, String> map = new HashMap<String, String>();

        // A blank province or city becomes an empty string. Any other value is Base64 encoded from
        // its default-charset bytes with Base64.DEFAULT, which appends a line break, and then
        // passed through replaceBlank.
        String province = xySetting.Instance().getAreaProvince();

        if (StringUtils.isBlank(province)) {
            province = "";
        }
        else {
            province = Base64.encodeToString(province.getBytes(), Base64.DEFAULT);
        }
        // Only an encoded value reaches replaceBlank, because the empty string set above counts as
        // blank.
        if(!StringUtils.isBlank(province))
        {
            province = StringUtils.Instance().replaceBlank(province);
        }

        String city = xySetting.Instance().getAreaCity();

        if (StringUtils.isBlank(city)) {
            city = "";
        }
        else {
            city = Base64.encodeToString(city.getBytes(), Base64.DEFAULT);
        }
        if(!StringUtils.isBlank(city))
        {
            city = StringUtils.Instance().replaceBlank(city);
        }

        map.put("province", province);
        map.put("city", city);
        map.put("vpntype", String.valueOf(vpnType));
        map.put("check", ComUtils.getCheck());
        // vpn_get is relative, so a missing server produces the 1001 callback instead of a
        // request.
        postFast(what, vpn_get, map);
    }

    public void userInfo(final int what) {
        postFast(what,user_info, null);
    }

    /**
     * The mobile number and the new password are put in the map as given, nulls included.
     */
    public void changePwd(final int what, final String phoneNumber, String pwd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", phoneNumber);
        map.put("password", pwd);
        postFast(what, user_change_pwd, map);
    }

    /**
     * A null or empty path skips host resolution and reaches post() unchanged. On CustomException
     * the trace is printed and sendLoginMessage reports the 1001 failure under the same what code.
     */
    public void postFast(final int what, String path, Map<String, String> params) {
        try {
            if (!StringUtils.isEmpty(path) && !path.startsWith("http"))
                path = server(path);

            post(path,what, params == null ? new HashMap<>() : params);
        } catch (CustomException e) {
            e.printStackTrace();
            sendLoginMessage(what);
        }

    }

    /**
     * Same resolution and 1001 fallback as postFast, but the request is sent with GET.
     */
    public void getFast(final int what, String path, Map<String, String> params) {
        try {
            if (!StringUtils.isEmpty(path) && !path.startsWith("http"))
                path = server(path);

            get(path, what, params == null ? new HashMap<>() : params);
        } catch (CustomException e) {
            e.printStackTrace();
            sendLoginMessage(what);
        }

    }

    public void reset_pwd(final int what,String mobile, String pwd, String verCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("password", pwd);
        map.put("mobilecode", verCode);
        postFast(what, user_reset_pwd, map);

    }
    /**
     * The caller's map is posted as is; postFast substitutes an empty map for null.
     */
    public void login(final int what, Map<String, String> params) {
        postFast(what, user_login, params);
    }

    /**
     * The integers are sent as decimal strings. ismobile is always "1", and serviceid is added
     * only when non-empty.
     */
    public void productBill(final int what,int product_id,int pay_way,int line_times,int dur_times,String serviceId)
    {
        Map<String, String> map = new HashMap<>();
        map.put("productid", String.valueOf(product_id));
        map.put("payway", String.valueOf(pay_way));
        map.put("linetimes", String.valueOf(line_times));
        map.put("durtimes", String.valueOf(dur_times));
        map.put("ismobile", "1");

        if( !StringUtils.isEmpty(serviceId) )
            map.put("serviceid", serviceId);

        postFast(what,product_bill, map);
    }

    /**
     * Posts only the bill id. productWxOrder below differs only in its path.
     */
    public void productAliOrder(final int what,String bill_id)
    {
        Map<String, String> map = new HashMap<>();
        map.put("billid", bill_id);
        postFast(what, product_ali_order, map);
    }

    public void productWxOrder(final int what,String bill_id)
    {
        Map<String, String> map = new HashMap<>();
        map.put("billid", bill_id);
        postFast(what, product_wx_order, map);
    }

    public void getArea(final int what,int vpntype) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("check", ComUtils.getCheck());
        map.put("vpntype", String.valueOf(vpntype));

        postFast(what, vpn_area, map);
    }

    /**
     * The page number comes from the caller, while the page size is fixed by XyConstant.page_size.
     */
    public void userOnlineClients(final int what,int page_number)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page_number", String.valueOf(page_number));
        map.put("page_size", String.valueOf(XyConstant.page_size));

        postFast(what, user_online_clients, map);
    }

    /**
     * Uses the same paging fields as userOnlineClients, plus serviceid when it is non-empty.
     */
    public void productBillHistory(final int what, int page_number,String serviceId){
        Map<String, String> map = new HashMap<String, String>();
        map.put("page_number", String.valueOf(page_number));
        map.put("page_size", String.valueOf(XyConstant.page_size));

        if( !StringUtils.isEmpty(serviceId) )
            map.put("serviceid", serviceId);

        postFast(what, product_bill_history, map);

    }

    /**
     * Sent with get() to an absolute URL, so there is no host lookup and no 1001 fallback.
     * versionCode is the app's version code converted to a string.
     */
    public void upgrade(final int what,String product) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("check", ComUtils.getCheck());
        map.put("product", product);
        map.put("versionCode", ConvertHelper.Instance().getStr(AppHelper.Instance().getAppVersionCode()));
        get(url_upgrade, what, map);
    }

    /**
     * Uses the same check token and product fields as upgrade, minus the version code.
     */
    public void getNotice(final int what,String product) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("check", ComUtils.getCheck());
        map.put("product", product);
        get(url_notice, what, map);
    }
}
