package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyletro.xiniu.act.ActWebView;
import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.index.ActIndex;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

public class WebPagesTest extends AppTest {
    private static final String WWW = "https://www.vpn-provider.example";

    @Test
    public void helpTabAndAboutPages() {
        ApiServer.setNotice(false, "");
        signedInUser("erin001", "13800000005");
        ActIndex index = launch(ActIndex.class);
        click(index.findViewById(R.id.menu_help));
        WebView web = platform(index.findViewById(R.id.tbsWebView));
        assertEquals(WWW + "/wap/help.html", shadowOf(web).getLastLoadedUrl());
        View arrow = index.findViewById(R.id.iv_bar_left);
        shadowOf(web).pushEntryToHistory(WWW + "/wap/help.html");
        loaded(web);
        assertEquals(View.GONE, arrow.getVisibility());

        // A link inside the page loads in the page, even with ".apk" in its query; the arrow then goes back.
        assertFalse(tap(web, WWW + "/wap/protocol.html?file=app.apk&v=1"));
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(arrow);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(WWW + "/wap/help.html", web.getOriginalUrl());
        loaded(web);
        assertEquals(View.GONE, arrow.getVisibility());
        // An APK link (also with a query) goes to the system.
        String apk = "https://update.vpn-provider.example/download/app-1.apk?v=1";
        assertTrue(tap(web, apk));
        assertView(apk);

        click(index.findViewById(R.id.menu_me));
        click(index.findViewById(R.id.view_about));
        ActFm about = next(ActFm.class);
        page(about, R.id.view_official_web, WWW + "/user/index.html", "官方网站");
        page(about, R.id.view_user_agreement, WWW + "/wap/protocol.html", "用户协议");
        ActWebView privacy = page(about, R.id.view_user_privacy, WWW + "/wap/privacy-protocol.html", "隐私政策");
        WebView pw = platform(privacy.findViewById(R.id.tbsWebView));
        assertTrue(shadowOf(pw).getWebViewClient().shouldOverrideUrlLoading(pw, "https://update.vpn-provider.example/download/app-1.apk"));
        assertView("https://update.vpn-provider.example/download/app-1.apk");
        controllers.get(controllers.size() - 1).pause().resume(); // the user leaves the page and comes back
        assertTrue(shadowOf(pw).wasOnResumeCalled());
    }

    /** About's entry opens ActWebView on its page; the top bar says "网页浏览" until the page gives its title. */
    private ActWebView page(ActFm about, int entry, String url, String pageTitle) {
        click(about.findViewById(entry));
        ActWebView screen = next(ActWebView.class);
        WebView web = platform(screen.findViewById(R.id.tbsWebView));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        TextView title = screen.findViewById(R.id.tv_bar_title);
        assertEquals("网页浏览", title.getText().toString());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, pageTitle);
        assertEquals(pageTitle, title.getText().toString());
        return screen;
    }

    /** The platform WebView inside the X5 WebView (no X5 core is installed here), which does the loading. */
    private static WebView platform(View x5) {
        return (WebView) ((ViewGroup) x5).getChildAt(0);
    }

    /** What the engine does when the user taps a link: asks the client, then loads it unless the client took it. */
    private static boolean tap(WebView web, String url) {
        boolean taken = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        if (!taken) {
            shadowOf(web).pushEntryToHistory(url);
            loaded(web);
        }
        return taken;
    }

    private static void loaded(WebView web) {
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        idle();
    }

    private static void assertView(String url) {
        Intent system = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, system.getAction());
        assertEquals(url, system.getDataString());
        assertNull(system.getComponent());
    }
}
