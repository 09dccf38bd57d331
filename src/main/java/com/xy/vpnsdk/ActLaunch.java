/*
 * Starts a VPN for a stored profile. It looks the profile up from the intent's UUID and obtains
 * the system's VPN consent if that is still needed. It then either starts OpenVPNService with the
 * profile's UUID or records the refusal, finishing in every case.
 */
package com.xy.vpnsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

/**
 * 启动 VPN：取得系统 VPN 授权后，用 Intent 中 UUID 对应的配置启动 OpenVPNService
 */
public class ActLaunch extends Activity {
    private static final int START_VPN_PROFILE = 70;
    private VpnProfile mSelectedProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectedProfile = ProfileManager.get(this, getIntent().getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"));
        // A missing or unknown UUID ends the activity with no result and no status change.
        if (mSelectedProfile == null) {
            finish();
            return;
        }
        // prepare returns null when consent is already granted; the direct onActivityResult call
        // then follows the same start path as an approved dialog.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startActivityForResult(intent, START_VPN_PROFILE);
        } else {
            onActivityResult(START_VPN_PROFILE, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != START_VPN_PROFILE) return;
        if (resultCode == RESULT_OK) {
            startService(new Intent(this, OpenVPNService.class)
                    .putExtra(OpenVPNService.EXTRA_PROFILE_UUID, mSelectedProfile.getUUIDString()));
        } else {
            // A refused consent is published as a not-connected state instead of starting the
            // service.
            VpnStatus.updateStateString(xyState.USER_VPN_PERMISSION_CANCELLED, "", ConnectionStatus.LEVEL_NOTCONNECTED);
        }
        finish();
    }
}
