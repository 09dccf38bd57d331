/*
 * Implements the SDK facade over the bundled OpenVPN core. init attaches a VpnStatus listener that
 * maps each raw state string through xyState.getStateInt and broadcasts it to the SDK's registered
 * StateListeners; it also starts the heartbeat on CONNECTED and stops it on not-connected states.
 * startProxy and stopProxy do not drive the service directly: they hand a profile to ActLaunch or
 * open ActDisconnect. The last VpnInfo and the connect mode are persisted in xySetting's
 * preferences, with a weak in-memory cache and a static mode field in front of them. OpenVPN state
 * changes reach listeners only after init has attached that bridge listener.
 */
package com.xy.vpnsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.lt.app.AppHelper;
import com.lt.app.PreferencesHelper;
import com.lt.base.BaseApplication;
import com.lt.common.ConvertHelper;
import com.lt.common.FileHelper;
import com.lt.common.LogUtils;
import com.lt.common.StringUtils;
import com.lt.exception.CustomException;
import com.xy.vpnsdk.bean.VpnInfo;
import com.xy.vpnsdk.net.httpRequest;
import com.xy.vpnsdk.util.HeartSend;
import com.xy.vpnsdk.util.JsonHelper;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.api.AppRestrictions;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.PRNGFixes;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.StatusListener;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Vector;

public class OpenSdkMgr extends xyOpenSdk{
    /**
     * Weak cache of the last VpnInfo. Once the object is collected, getLastVpn falls back to the
     * JSON stored under key_vpn.
     */
    private static WeakReference<VpnInfo> _vpn;

    private StatusListener mStatusListener;

    private static final String key_vpn = "key_vpn";
    /**
     * -1 means the mode is not loaded yet. getConnectMode reads the stored mode once and then
     * serves this static copy, and setConnectMode keeps it in step with preferences.
     */
    private static int mVpnType = -1;
    /**
     * Asset name read by getCaFilename and also embedded in the string it builds.
     */
    private static final String caName = "whale.ca.crt";

    /**
     * Shared by all instances. Both broadcast methods notify a copy of it in registration order,
     * so a listener may add or remove listeners in its callback.
     */
    private static Vector<xyState.StateListener> stateListener = new Vector<xyState.StateListener>();

    /**
     * A null context returns at once and leaves no bridge listener attached. Notification channels
     * are created only on Android O and later, the first API level that has NotificationChannel.
     */
    public void init(Context context) {
        if (null == context) return;
        PRNGFixes.apply();
        mStatusListener = new StatusListener();
        mStatusListener.init(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannels();
        VpnStatus.addStateListener(new VpnStatus.StateListener() {
            @Override
            public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
                // Every raw state is mapped and broadcast before the heartbeat is touched. For
                // example, "WAIT" becomes CONNECTING (1), so listeners receive 1 with its
                // description.
                update(xyState.getStateInt(state));
                VpnInfo vpn = getLastVpn();
                // On CONNECTED the heartbeat starts against the last saved host, or an empty host
                // when no VpnInfo is stored. NOPROCESS, EXITING and LEVEL_NOTCONNECTED stop it,
                // and every other state leaves it as it is.
                if ("CONNECTED".equals(state)) HeartSend.Instance().start(vpn == null ? "" : vpn.host);
                else if (xyState.isNotConnect(state)) HeartSend.Instance().stop();
            }

            @Override
            public void setConnectedVPN(String uuid) {
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppRestrictions.getInstance(context).checkRestrictions(context);
        }
    }

    public void addStateListener(xyState.StateListener listener){
        if (null == listener) return;
        // The contains check keeps duplicates out, so re-registering a listener neither adds it
        // twice nor gives it a second immediate callback.
        if (!stateListener.contains(listener)){
            stateListener.add(listener);
            //直接给一个回调
            if (VpnStatus.getLastState() != null){
                int state = xyState.getStateInt(VpnStatus.getLastState());
                listener.updateState(state,xyState.getSateDes(state));
            }
        }
    }

    public void removeSateListener(xyState.StateListener listener){
        if (null == listener) return;
        stateListener.remove(listener);
    }

    /**
     * Registers the profile as the temporary profile and launches ActLaunch with the profile's
     * UUID under the OpenVPN shortcut extra key. A null context or profile does nothing.
     */
    public void startProxy(Activity context, VpnProfile profile){
        if (null == context) return;
        if (null == profile) { return; }

        ProfileManager.setTemporaryProfile(context, profile);
        Intent intent = new Intent(context, ActLaunch.class);
        intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", profile.getUUID().toString());
        intent.setAction(Intent.ACTION_MAIN);
        context.startActivity(intent);
    }

    public void stopProxy(Activity context){
        if(null == context) return;
        // ActDisconnect opens only while a VPN is active, so calling stop when idle has no effect.
        if (VpnStatus.isVPNActive()){
            context.startActivity(new Intent(context,ActDisconnect.class));
        }
    }

    public int getVpnState(){
        return xyState.getStateInt(VpnStatus.getLastState());
    }

    public static void update(int state){
        update(state,null);
    }

    /**
     * Negative states are errors and go to errorBack, carrying msg when one is given and the
     * xyState description otherwise. For example, update(-4) sends -4 with the ErrorServerConfig
     * text. Zero and above go to updateState.
     */
    public static void update(int state,String msg){
        if (state < 0){
            if (msg != null) updateError(state,msg);
            else updateError(state,xyState.getSateDes(state));
        }else updateVpnState(state);
    }

    /**
     * Both broadcasters lock on the class, so a state broadcast and an error broadcast never run
     * at the same time. Listeners run on the caller's thread while the lock is held.
     */
    private synchronized static void updateVpnState(int state){
        for (xyState.StateListener listener : new Vector<>(stateListener)){
            listener.updateState(state,xyState.getSateDes(state));
        }
    }

    private synchronized static void updateError(int errorCode,String errorMsg){
        for (xyState.StateListener listener : new Vector<>(stateListener)){
            listener.errorBack(errorCode,errorMsg);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createNotificationChannels() {
        NotificationManager mNotificationManager =
                (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Background message
        CharSequence name = "连接统计";
        String description = "正在建立的OpenVPN连接的统计数据";
        NotificationChannel mChan = new NotificationChannel("openvpn_bg", name, NotificationManager.IMPORTANCE_MIN);
        mChan.setDescription(description);
        mChan.enableLights(false);
        mChan.setLightColor(Color.DKGRAY);
        mNotificationManager.createNotificationChannel(mChan);

        name = "连接状态改变";
        description = "OpenVPN连接的状态更改（连接，身份验证...）";
        mChan = new NotificationChannel("openvpn_newstat", name, NotificationManager.IMPORTANCE_LOW);
        mChan.setDescription(description);
        mChan.enableLights(true);
        mChan.setLightColor(Color.BLUE);
        mNotificationManager.createNotificationChannel(mChan);

        name = "User interaction required";
        description = "OpenVPN connection requires a user input, e.g. two factor\n" +
                "        authentification";
        mChan = new NotificationChannel("openvpn_userreq", name, NotificationManager.IMPORTANCE_HIGH);

        mChan.setDescription(description);
        mChan.enableVibration(true);
        mChan.setLightColor(Color.CYAN);
        mNotificationManager.createNotificationChannel(mChan);
    }

    /**
     * Builds an inline CA string: the [[NAME]] marker, the asset name, the [[INLINE]] marker, then
     * the asset text decoded as UTF-8. If the asset returns no bytes, or reading or decoding
     * throws, the result is an empty string.
     */
    public static String getCaFilename() {
        String caStr = "";
        try {
            byte[] bytes = FileHelper.Instance().readAssert2Bytes(caName);
            if (bytes != null) {
                caStr = "[[NAME]]" + caName + "[[INLINE]]";
                caStr += new String(bytes, "UTF-8");
            }
        } catch (CustomException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return caStr;
    }

    public void setInfo(String userServerUrl,String idleServerUrl,Class notificationActivityClass) {
        httpRequest.setServer(userServerUrl,idleServerUrl);
        OpenVPNService.setNotificationActivityClass(notificationActivityClass);
    }

    /**
     * Prefers the in-memory last connected profile and consults stored profiles through the
     * activity only when that is null and an activity was passed.
     */
    public VpnProfile getConnectedVpn(Activity context) {
        VpnProfile profile = ProfileManager.getLastConnectedVpn();
        if (profile == null && context != null)
            profile = ProfileManager.getLastConnectedProfile(context);
        return profile;
    }

    /**
     * A JSON value parsed here is not put back into the weak cache, so after collection every call
     * re-parses the stored string. A blank stored value gives null.
     */
    public VpnInfo getLastVpn() {
        if (_vpn != null && _vpn.get() != null){
            return _vpn.get();
        }
        String json = xySetting.Instance().getPreference().getString(key_vpn);
        VpnInfo v = null;
        if (!StringUtils.isBlank(json)) {
            v = JsonHelper.parseObject(json, VpnInfo.class);
        }
        return v;
    }

    /**
     * Null writes an empty string, which getLastVpn treats as absent, and clears the weak cache as
     * well.
     */
    public void setLastVpn(VpnInfo vpn) {
        if (vpn == null) {
            getPreference().putString(key_vpn, "");
            if (_vpn != null) {
                _vpn.clear();
            }
        } else {
            String json = JsonHelper.toJson(vpn);
            getPreference().putString(key_vpn, json);
            _vpn = new WeakReference<VpnInfo>(vpn);
        }
    }

    /**
     * Falls back to getDefaultVpnMode only when no mode has been stored. The mode is logged at
     * error level on every call.
     */
    public int getConnectMode() {
        if (mVpnType == -1) {
            int defMode = getDefaultVpnMode();
            mVpnType = getPreference().getInt(XyConstant.key_connect_mode, defMode);
        }

        LogUtils.e("mode:" + mVpnType);
        return mVpnType;
    }

    public void setConnectMode(int mode) {
        // -1 is ignored because it is the unloaded marker; storing it would make getConnectMode
        // reload from preferences on every call.
        if (mode != -1) {
            mVpnType = mode;
            getPreference().putInt(XyConstant.key_connect_mode, mode);
        }
    }

    private PreferencesHelper getPreference() {
        return xySetting.Instance().getPreference();
    }

    /**
     * Reads the VPN_CON_MODE manifest meta-data and converts it to an int, passing vpn_open_udp as
     * ConvertHelper's fallback value.
     */
    public int getDefaultVpnMode(){
        String defMode = AppHelper.Instance().getApplicationMetaDataValue("VPN_CON_MODE");
       return  ConvertHelper.Instance().getInt(defMode,XyConstant.vpn_open_udp);
    }
}
