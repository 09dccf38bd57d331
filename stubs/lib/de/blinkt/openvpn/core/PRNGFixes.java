/* Stand-in for the ics-openvpn engine's PRNGFixes: the old-device random-number fix is not needed here, apply does nothing. */
package de.blinkt.openvpn.core;

public class PRNGFixes {
    public static void apply() {
    }
}
