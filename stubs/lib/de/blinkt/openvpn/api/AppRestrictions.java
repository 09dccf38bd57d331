/* Stand-in for the ics-openvpn engine's AppRestrictions: no managed (enterprise) profiles, so checkRestrictions does nothing. */
package de.blinkt.openvpn.api;

import android.content.Context;

public class AppRestrictions {
    private static AppRestrictions instance;

    public static synchronized AppRestrictions getInstance(Context context) {
        if (instance == null) instance = new AppRestrictions();
        return instance;
    }

    public void checkRestrictions(Context context) {
    }
}
