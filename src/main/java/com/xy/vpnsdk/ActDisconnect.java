package com.xy.vpnsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * 断开 VPN 确认：确定则断开并返回 RESULT_OK，否则返回 RESULT_CANCELED
 */
public class ActDisconnect extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(R.string.vpn_disconnect_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    OpenVPNService.stopVPN(this);
                    setResult(RESULT_OK);
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
