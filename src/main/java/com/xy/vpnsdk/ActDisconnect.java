/*
 * Screenless activity that stops the VPN service, reports RESULT_OK to its caller and finishes at
 * once.
 */
package com.xy.vpnsdk;

import android.app.Activity;
import android.os.Bundle;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * 断开 VPN：停止 VPN 并返回 RESULT_OK
 */
public class ActDisconnect extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenVPNService.stopVPN(this);
        setResult(RESULT_OK);
        finish();
    }
}
