/* Stand-in for the ics-openvpn engine's OpenVPNService. It makes no network connection, opens no tunnel and
   routes nothing: started with a profile's UUID it only reports CONNECTING, the connected profile and CONNECTED
   to VpnStatus and logs the server it would use; stopVPN (or the service's end) reports NOPROCESS. */
package de.blinkt.openvpn.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    /** Intent extra: the UUID string of the profile to run (ProfileManager.get finds it). */
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";

    /** The stand-in posts no notification, so the class is not used. */
    public static void setNotificationActivityClass(Class<? extends Activity> activityClass) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        VpnProfile profile = ProfileManager.get(this, uuid);
        if (profile == null) {
            VpnStatus.logError("No profile with UUID " + uuid);
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        VpnStatus.updateStateString("CONNECTING", "", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        ProfileManager.setConnectedVpnProfile(profile);
        VpnStatus.setConnectedVPN(profile.getUUIDString());
        Connection c = profile.mConnections[0];
        VpnStatus.logInfo("Connected to " + c.mServerName + ":" + c.mServerPort + " (" + (c.mUseUdp ? "udp" : "tcp") + ")");
        VpnStatus.updateStateString("CONNECTED", "", ConnectionStatus.LEVEL_CONNECTED);
        return START_NOT_STICKY;
    }

    /** Reports the VPN stopped (NOPROCESS, no connected profile) and ends the service. */
    public static void stopVPN(Context context) {
        reportStopped();
        context.stopService(new Intent(context, OpenVPNService.class));
    }

    @Override
    public void onDestroy() {
        reportStopped();
        super.onDestroy();
    }

    private static void reportStopped() {
        if (VpnStatus.isVPNActive()) {
            VpnStatus.updateStateString("NOPROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED);
            VpnStatus.setConnectedVPN("");
        }
    }
}
