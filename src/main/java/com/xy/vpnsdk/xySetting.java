/*
 * Stores the SDK's session and settings data. Server info, user info, the last VPN and the connect
 * mode live in the "xyopensdk" preferences; cookies are kept in DataHolder and CookiesHelper;
 * province and city go through GlobalProvider. Server and user objects are saved as JSON and also
 * held in weak references, so reads return the cached object while it is alive and re-parse the
 * stored JSON otherwise. isLogin requires both cookies and a server that passes check, and logout
 * clears user, cookies and server together.
 */
package com.xy.vpnsdk;

import com.lt.app.AppHelper;
import com.lt.app.DataHolder;
import com.lt.app.PreferencesHelper;
import com.lt.app.ResHelper;
import com.lt.base.BaseApplication;
import com.lt.common.ConvertHelper;
import com.lt.common.ListUtils;
import com.lt.common.StringUtils;
import com.xy.vpnsdk.bean.ServerInfo;
import com.xy.vpnsdk.bean.UserInfo;
import com.xy.vpnsdk.util.CookiesHelper;
import com.xy.vpnsdk.util.GlobalProvider;
import com.xy.vpnsdk.util.JsonHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class xySetting {
    private static xySetting _setting = null;
    public xySetting() {
        init();
    }
    /**
     * Creates the shared instance on first use and returns that instance afterwards.
     */
    public static xySetting Instance() {
        if (xySetting._setting == null) {
            xySetting._setting = new xySetting();
        }
        return xySetting._setting;
    }

    public Boolean isTbsX5Support = false;

    //Extra Keys
    //全局信息
    private static final String key_token = "token_info";
    public static final String key_cookie = "cookieCache";
    private static final String _key_server = "Server";
    private static final String _key_city = "city";
    private static final String _key_province = "province";
    private static final String key_channel = "key_channel";

    public static final String key_notice = "key_notice";
    public static final String key_show_time = "key_show_time";
    private static final String key_show_loading = "key_show_loading";
    public  static final String key_start = "key_start";
    public  static final String _key_save_pwd = "user_save_pwd";

    //config
    public static final String key_discon_retry = "key_discon_retry";

    private static final String PreferenceName = "xyopensdk";

    /**
     * Static weak caches in front of the JSON stored under _key_server and key_token.
     */
    private static WeakReference<ServerInfo> _server;
    private static WeakReference<UserInfo> _user;

    public PreferencesHelper getPreference() {
        return PreferencesHelper.getInstance(PreferenceName);
    }

    /**
     * Null writes an empty string, which getServer treats as no server, and clears the cache.
     */
    public void setServer(ServerInfo data) {
        String json = null;
        if (data == null) {
            getPreference().putString(_key_server, "");
            if (_server != null) {
                _server.clear();
            }
        } else {
            json = JsonHelper.toJson(data);
            getPreference().putString(_key_server, json);
            _server = new WeakReference<ServerInfo>(data);
        }
    }

    /**
     * Unlike getUser, this method puts a freshly parsed server back into the weak cache.
     */
    public ServerInfo getServer() {
        if (_server != null && _server.get() != null){
            return _server.get();
        }
        String json = getPreference().getString(_key_server);
        ServerInfo s = null;
        if (!StringUtils.isBlank(json)) {
            s = JsonHelper.parseObject(json, ServerInfo.class);
        }
        if (s != null) _server = new WeakReference<ServerInfo>(s);
        return s;
    }

    /**
     * 设置令牌到缓存
     *
     * @param cookies
     */
    public void setCookies(final List<Cookie> cookies) {
        // A non-empty list is kept in memory as Cookie objects and persisted in string form. Null
        // or an empty list removes both copies, which is how logout clears the session.
        if (!ListUtils.isEmpty(cookies)){
            DataHolder.Instance().setDataL(key_cookie,cookies);
            List<String> cookieStrings = new ArrayList<>();
            for (Cookie cookie:cookies){
                cookieStrings.add(cookie.toString());
            }
            CookiesHelper.Instance().setData(cookieStrings);
        }else {
            DataHolder.Instance().removeL(key_cookie);
            CookiesHelper.Instance().removeCache();
        }
    }

    /**
     * 获取当前缓存token
     *
     * @return
     */
    public List<Cookie> getCookies() {
        // Checks the memory copy first. When it is empty and a server is stored, the persisted
        // strings are parsed back against the server's Host URL. Without a stored server nothing
        // is restored, so the result can be null.
        List<Cookie> cookies = (List<Cookie>) DataHolder.Instance().getDataL(key_cookie);
        ServerInfo server = getServer();
        if (ListUtils.isEmpty(cookies) && server != null){
            List<String> cookieStrings = CookiesHelper.Instance().getData();
            if (!ListUtils.isEmpty(cookieStrings)){
                cookies = new ArrayList<>();
                HttpUrl url = HttpUrl.parse(server.Host);
                for (String cookie:cookieStrings){
                    cookies.add(Cookie.parse(url,cookie));
                }
            }
        }
        return cookies;
    }


    /**
     * True only when at least one cookie exists and a stored server passes its own check.
     */
    public boolean isLogin() {
        List<Cookie> cookies = getCookies();
        ServerInfo server = getServer();
        if (cookies != null && cookies.size() > 0 && server != null && server.check())
            return true;
        return false;
    }

    private void init() {
    }

    /**
     * Any mode other than vpn_open_tcp counts as UDP; for example, vpn_static_ip (32) returns
     * true.
     */
    public boolean isUseUdp() {
        int mod = xyOpenSdk.getInstance().getConnectMode();
        return  (mod != XyConstant.vpn_open_tcp);
    }

    public void logout() {
        setUser(null);
        setCookies(null);
        setServer(null);
    }

    public void setUser(UserInfo info) {
        String json = null;
        if (info == null) {
            getPreference().putString(key_token, "");
            if (_user != null) {
                _user.clear();
            }
        } else {
            json = JsonHelper.toJson(info);
            getPreference().putString(key_token, json);
            _user = new WeakReference<>(info);
        }
    }

    public UserInfo getUser() {
        if (_user != null && _user.get() != null){
            return _user.get();
        }
        String json = getPreference().getString(key_token);
        UserInfo u = null;
        if (!StringUtils.isBlank(json)) {
            u = JsonHelper.parseObject(json, UserInfo.class);
        }
        return u;
    }

    /**
     * 地区
     *
     * @param province
     * @param city
     */
    public void setArea(String province, String city) {
        GlobalProvider.save(BaseApplication.getContext(), _key_province, province);
        GlobalProvider.save(BaseApplication.getContext(), _key_city, city);
    }

    public String getArea() {
       String province = getAreaProvince();
       String city = getAreaCity();
        // A missing province or city contributes nothing, so the result is empty when neither is
        // stored.
        if (province == null)
            province = "";
        if (city == null)
            city = "";
        return province + city;
    }

    public String getAreaProvince(){
        return  GlobalProvider.getString(BaseApplication.getContext(), _key_province);
    }

    public String getAreaCity(){
        return  GlobalProvider.getString(BaseApplication.getContext(), _key_city);
    }

    /**
     * Returns false for an empty value or one equal to the stored key_notice. Otherwise it returns
     * true only when more than 30 minutes (1,800,000 ms) have passed since key_show_time, which
     * with the default of 0 means at once. Neither key is written here.
     */
    public boolean isShowNotice(String valueStr) {
        boolean isShow = false;
        if (StringUtils.isEmpty(valueStr)) return isShow;

        String shownNotice = getPreference().getString(key_notice);
        if (valueStr.equals(shownNotice))
            return isShow;
        long time = getPreference().getLong(key_show_time, 0);
        long now = System.currentTimeMillis();
        long secondsPerMinute = 60;
        long minute = secondsPerMinute * 1000;

        if ((now - time) > (30 * minute)) {
            isShow = true;
        }

        return isShow;
    }

    /**
     * Checks and stamps in one call: it returns true at most once per 60 minutes (3,600,000 ms). A
     * true result writes the current time, so calls within the next hour return false.
     */
    public boolean isShowLoading() {
        boolean isShow = false;
        long time = getPreference().getLong(key_show_loading, 0);
        long now = System.currentTimeMillis();
        long secondsPerMinute = 60;
        long minute = secondsPerMinute * 1000;

        if ((now - time) > (60 * minute)) {
            isShow = true;
        }
        //每隔一段时间才会出现一次
        if (isShow)
            getPreference().putLong(key_show_loading, System.currentTimeMillis());
        return isShow;
    }

    /**
     * On first use reads the UMENG_CHANNEL meta-data, with "official" as the fallback, and stores
     * it so later calls reuse the saved value.
     */
    public String getChannel() {
        String channel = getPreference().getString(key_channel);
        if (StringUtils.isEmpty(channel)) {
            channel = ConvertHelper.Instance().getStr(AppHelper.Instance().getApplicationMetaDataValue("UMENG_CHANNEL"),"official");
            getPreference().putString(key_channel, channel);
        }
        return channel;
    }

    /**
     * Composes the static or dynamic IP label, the "--" placeholder, then province plus city, or
     * country_random when both are blank. For example, static-IP mode with no area gives the
     * static label, then "--", then the country_random text.
     */
    public String getLineAndArea(){
        String str = "";
        int curSelectedMode = xyOpenSdk.getInstance().getConnectMode();
        if (curSelectedMode == XyConstant.vpn_static_ip) {
            str += ResHelper.getString(R.string.c_ip_static);
        }
        else {
            str += ResHelper.getString(R.string.c_ip_dynamic);
        }
        str += XyConstant.placeholder;
        String area = xySetting.Instance().getArea();
        if (StringUtils.isBlank(area))
            area = XyConstant.country_random;
        str += area;
        return str;
    }
}
