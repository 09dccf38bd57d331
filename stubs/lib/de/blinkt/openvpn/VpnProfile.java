/* Stand-in for the ics-openvpn engine's VpnProfile: a plain holder of the settings the app fills in, with a UUID.
   The stand-in engine makes no network connection and routes nothing. */
package de.blinkt.openvpn;

import de.blinkt.openvpn.core.Connection;

import java.util.HashSet;
import java.util.UUID;

public class VpnProfile {
    public static final int TYPE_USERPASS = 3;

    private final UUID mUuid = UUID.randomUUID();
    public String mCaFilename;
    public String mCustomConfigOptions;
    public int mAuthenticationType;
    public String mConnectRetryMax;
    public String mConnectRetryMaxTime;
    public String mCipher;
    public String mVerb;
    public boolean mUseTLSAuth;
    public boolean mUseCustomConfig;
    public boolean mUseDefaultRoute;
    public boolean mUseDefaultRoutev6;
    public boolean mAllowLocalLAN;
    public boolean mCheckRemoteCN;
    public boolean mPersistTun;
    public String mServerName;
    public String mUsername;
    public String mPassword;
    public boolean mUseUdp;
    public Connection[] mConnections = {new Connection()};
    public boolean mUseLzo;
    public String mExcludedRoutes;
    public boolean mAllowedAppsVpnAreDisallowed;
    public HashSet<String> mAllowedAppsVpn = new HashSet<String>();

    public VpnProfile(String name) {
    }

    public UUID getUUID() {
        return mUuid;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }
}
