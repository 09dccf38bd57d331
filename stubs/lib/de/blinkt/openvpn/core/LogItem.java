/* Stand-in for the ics-openvpn engine's LogItem: one line of the stand-in engine's log, with its level. */
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {
    private final VpnStatus.LogLevel level;
    private final String text;

    LogItem(VpnStatus.LogLevel level, String text) {
        this.level = level;
        this.text = text;
    }

    public VpnStatus.LogLevel getLogLevel() {
        return level;
    }

    public String getString(Context context) {
        return text;
    }
}
