/*
 * Declares the SDK's public contract and hands out its implementation, OpenSdkMgr, through the
 * static getInstance accessor.
 */
package com.xy.vpnsdk;

import android.app.Activity;
import android.content.Context;

import com.xy.vpnsdk.bean.VpnInfo;

import de.blinkt.openvpn.VpnProfile;

public abstract class xyOpenSdk {

    /**
     * OpenVPN state changes are forwarded to listeners only after this has run on the
     * implementation.
     */
    public abstract void init(Context context);

    public abstract void addStateListener(xyState.StateListener listener);

    public abstract void removeSateListener(xyState.StateListener listener);

    public abstract void startProxy(Activity context, VpnProfile profile);

    public abstract void stopProxy(Activity context);

    public abstract int getVpnState();

    public abstract void setInfo(String userServerUrl, String idleServerUrl, Class notificationActivityClass);

    public abstract VpnProfile getConnectedVpn(Activity context) ;

    public abstract VpnInfo getLastVpn() ;

    public abstract void setLastVpn(VpnInfo vpn);

    public abstract int getConnectMode();

    public abstract void setConnectMode(int mode) ;

    public abstract int getDefaultVpnMode();

    private static xyOpenSdk instance = null;
    //没有new对象时的synchronized方法，判断比较实现
    public static xyOpenSdk getInstance(){
        // The object is created on the first call that finds instance null; later calls return the
        // stored instance.
        if(instance==null){
            synchronized(xyOpenSdk.class){
                instance = new OpenSdkMgr();
            }
        }
        return instance;
    }

}
