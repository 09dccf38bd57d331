/*
 * Walks a signed-in user with a one-hour trial from the user tab into the settings screen, where
 * they pick TCP as the connect mode, a 10-second retry and a cache clear, each checked on its own
 * select screen. It then connects from the home tab and checks that the new VPN profile carries
 * those choices. The xySetting singleton and the SDK instance hold the chosen values between
 * screens, and the cache file written first is what the clear must remove.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyletro.xiniu.act.index.ActIndex;
import com.cyletro.xiniu.act.set.ActSet;
import com.cyletro.xiniu.act.set.ActSetSelect;
import com.xy.vpnsdk.ActLaunch;
import com.xy.vpnsdk.xyOpenSdk;
import com.xy.vpnsdk.xySetting;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.ApiServer;

public class SettingsTest extends AppTest {
    @Test
    public void connectModeRetryAndClearCache() throws IOException {
        signedInUser("frank01", "13800000006");
        ApiServer.grantTrial("frank01", 3600);
        // A city is stored first so that the test can show that choosing a new connect mode
        // empties the stored area, and that the home tab then names the nationwide random line.
        xySetting.Instance().setArea("广东", "广州");
        // An 8192-byte file in the cache dir gives the cache label a size that must change once
        // the cache is cleared.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[8192]);
        }
        ActIndex index = launch(ActIndex.class);
        click(index.findViewById(R.id.menu_me));
        click(index.findViewById(R.id.view_set));
        ActSet set = next(ActSet.class);
        TextView cache = set.findViewById(R.id.tv_cache);
        // Read before clearing so that the last check can compare the label with this value.
        String size = cache.getText().toString();

        click(set.findViewById(R.id.view_con_mode));
        ListView modes = next(ActSetSelect.class).findViewById(R.id.listView);
        // The select screen's rows are not there at once, so the test polls until both rows, UDP
        // and TCP, exist.
        waitFor("modes", () -> modes.getChildCount() == 2);
        assertEquals("UDP", checkedRow(modes));
        click(modes.getChildAt(1).findViewById(R.id.container));
        assertEquals("TCP", checkedRow(modes));
        // Choosing the second row stores connect mode 8 in the SDK.
        assertEquals(8, xyOpenSdk.getInstance().getConnectMode());
        assertEquals("", xySetting.Instance().getArea());

        click(set.findViewById(R.id.view_discon_retry));
        ListView retries = next(ActSetSelect.class).findViewById(R.id.listView);
        // There are five retry rows; the default is "3秒" and row 2 is "10秒".
        waitFor("retries", () -> retries.getChildCount() == 5);
        assertEquals("3秒", checkedRow(retries));
        click(retries.getChildAt(2).findViewById(R.id.container));
        assertEquals("10秒", checkedRow(retries));

        click(set.findViewById(R.id.view_clear_cache));
        // Advances one second of scheduled time so that the clearing work has run before the file
        // and the label are checked.
        later(1000);
        assertFalse(junk.exists());
        assertNotEquals(size, cache.getText().toString());

        // the next connect from the home tab: a TCP line, with the chosen retry count in its profile
        click(index.findViewById(R.id.menu_home));
        assertEquals("动态IP--全国随机", ((TextView) index.findViewById(R.id.tv_area)).getText().toString());
        click(index.findViewById(R.id.view_connect));
        Intent launch = started(ActLaunch.class);
        // The launch intent carries only the profile's UUID, and ProfileManager gives the full
        // profile for it.
        VpnProfile profile = ProfileManager.get(RuntimeEnvironment.getApplication(), launch.getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"));
        assertEquals("10", profile.mConnectRetryMax);
        assertFalse(profile.mUseUdp);
        // The TCP line's first connection uses port 443.
        assertEquals("443", profile.mConnections[0].mServerPort);
    }
}
