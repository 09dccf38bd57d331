/*
 * Drives the home screen's bottom tabs with back-key presses and checks where each press lands. On
 * the buy and me tabs, back returns to home. On the help tab, back first walks the web view's
 * history. On home, a first press only shows the exit tip, and a second within two seconds sends
 * the launcher intent. The static last-click time is reset first so the double-press window starts
 * empty, and the server notice is turned off.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyletro.xiniu.act.index.ActIndex;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lt.app.DoubleClickHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ApiServer;

public class BackKeysTest extends AppTest {
    @Test
    public void backKeysOnTheTabs() {
        ReflectionHelpers.setStaticField(DoubleClickHelper.class, "sLastClick", -1L); // as in a fresh process
        ApiServer.setNotice(false, "");
        signedInUser("hank001", "13800000008");
        ActIndex index = launch(ActIndex.class);
        BottomNavigationView nav = index.findViewById(R.id.bv_home_navigation);

        for (int tab : new int[]{R.id.menu_buy, R.id.menu_me}) {
            click(index.findViewById(tab));
            assertEquals(tab, nav.getSelectedItemId());
            back(index);
            assertEquals(R.id.menu_home, nav.getSelectedItemId());
        }

        // Help: back steps through the page history first, then returns to the home tab.
        click(index.findViewById(R.id.menu_help));
        WebView web = (WebView) ((ViewGroup) index.findViewById(R.id.tbsWebView)).getChildAt(0);
        // The history is seeded with the page the help tab loaded plus one followed link, so
        // goBack has an earlier entry. The first back must call goBack once and stay on help; the
        // second finds nothing earlier and switches to home.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://www.vpn-provider.example/wap/protocol.html"); // a link the user followed
        back(index);
        assertEquals(R.id.menu_help, nav.getSelectedItemId());
        assertEquals("https://www.vpn-provider.example/wap/help.html", web.getOriginalUrl());
        back(index);
        assertEquals(R.id.menu_home, nav.getSelectedItemId());
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // Home: the first back only tips, a second one within two seconds goes to the launcher.
        int toasts = ShadowToast.shownToastCount();
        back(index);
        assertEquals(string(R.string.tip_exit), toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 1.5 s after the tipped press is inside the two-second window, so this press starts the
        // launcher. The next press, 2.1 s later, falls outside it and only tips again, which is
        // why the toast count rises by two in all.
        later(1500);
        back(index);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        later(2100);
        back(index);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The user presses the back key. */
    private static void back(ActIndex index) {
        // Down and up are both dispatched, as a real key press sends them, and idle runs before
        // the caller asserts on the result.
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
