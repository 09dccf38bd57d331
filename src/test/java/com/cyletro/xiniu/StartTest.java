/*
 * Checks what the splash screen leads to. A signed-out user gets the tab screen and then the login
 * screen, and by that time the three VPN notification channels exist with their names and
 * importance levels. A signed-in user stays on the tab screen with the home tab selected, and no
 * further screen is started.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.cyletro.xiniu.act.ActSplash;
import com.cyletro.xiniu.act.index.ActIndex;
import com.cyletro.xiniu.act.user.ActLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
    @Test
    public void signedOutUserLandsOnLogin() {
        ActSplash splash = launch(ActSplash.class);
        // The splash is finishing only after two seconds of scheduled time have run.
        later(2000);
        assertTrue(splash.isFinishing());
        next(ActIndex.class);
        // The tab screen is started first, and the login screen follows it.
        next(ActLogin.class);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel bg = nm.getNotificationChannel("openvpn_bg");
        assertEquals("连接统计", bg.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_MIN, bg.getImportance());
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("openvpn_newstat").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("openvpn_userreq").getImportance());
    }

    @Test
    public void signedInUserStaysOnTabs() {
        signedInUser("alice01", "13800000001");
        launch(ActSplash.class);
        later(2000);
        ActIndex index = next(ActIndex.class);
        assertFalse(index.isFinishing());
        // Nothing started after the tab screen, so a signed-in user is never sent to login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(R.id.menu_home, ((com.google.android.material.bottomnavigation.BottomNavigationView) index.findViewById(R.id.bv_home_navigation)).getSelectedItemId());
    }
}
