/* Stand-in for the ics-openvpn engine's Connection: the server entry of a VpnProfile (no connection is made). */
package de.blinkt.openvpn.core;

public class Connection {
    public String mServerName;
    public String mServerPort;
    public boolean mUseUdp;
    public int mConnectTimeout;
}
