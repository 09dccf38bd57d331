/* Stand-in for the ics-openvpn engine's StatusListener: the stand-in engine runs in the app's own process and
   reports straight to VpnStatus, so there is no remote service to listen to and init does nothing. */
package de.blinkt.openvpn.core;

import android.content.Context;

public class StatusListener {
    public void init(Context context) {
    }
}
