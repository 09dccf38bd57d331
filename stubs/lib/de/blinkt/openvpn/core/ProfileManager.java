/* Stand-in for the ics-openvpn engine's ProfileManager: keeps the temporary profile and the last connected one
   in memory. The stand-in engine makes no network connection and routes nothing. */
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static VpnProfile tmpProfile;
    private static VpnProfile lastConnected;

    public static synchronized void setTemporaryProfile(Context context, VpnProfile profile) {
        tmpProfile = profile;
    }

    /** The temporary or last connected profile with this UUID, else null. */
    public static synchronized VpnProfile get(Context context, String uuid) {
        if (tmpProfile != null && tmpProfile.getUUIDString().equals(uuid)) return tmpProfile;
        if (lastConnected != null && lastConnected.getUUIDString().equals(uuid)) return lastConnected;
        return null;
    }

    static synchronized void setConnectedVpnProfile(VpnProfile profile) {
        lastConnected = profile;
    }

    public static synchronized VpnProfile getLastConnectedVpn() {
        return lastConnected;
    }

    public static VpnProfile getLastConnectedProfile(Context context) {
        return getLastConnectedVpn();
    }
}
