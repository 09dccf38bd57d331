package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cyletro.xiniu.act.index.ActIndex;
import com.cyletro.xiniu.view.DialogNotice;
import com.xy.vpnsdk.xySetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import stubserver.ApiServer;

public class NoticeTest extends AppTest {
    @Test
    public void noticeShownOnceAndDontShowAgainKeepsItAway() {
        ApiServer.setNotice(true, "五一假期线路维护，请提前续费");
        signedInUser("ivan001", "13800000009");
        launch(ActIndex.class);
        Dialog notice = shownNotice("五一假期线路维护，请提前续费");
        click(notice.findViewById(R.id.view_right)); // close, without "don't show again"
        assertFalse(notice.isShowing());

        // Started again at once: no notice (one per half hour), the server is not even asked.
        launch(ActIndex.class);
        replied("getappjson", 2);
        assertEquals(1, replies("getnotice"));
        assertSame(notice, dialog());

        halfAnHourLater();
        launch(ActIndex.class);
        notice = shownNotice("五一假期线路维护，请提前续费");
        click(notice.findViewById(R.id.f_check));
        click(notice.findViewById(R.id.view_left));
        assertFalse(notice.isShowing());

        halfAnHourLater();
        launch(ActIndex.class);
        replied("getnotice", 3);
        assertSame(notice, dialog());

        // A new notice is shown again.
        ApiServer.setNotice(true, "新增杭州线路");
        halfAnHourLater();
        launch(ActIndex.class);
        shownNotice("新增杭州线路");
    }

    private Dialog shownNotice(String text) {
        waitFor("notice", () -> dialog() instanceof DialogNotice && dialog().isShowing());
        assertEquals(text, text(dialog(), R.id.tv_content));
        return dialog();
    }

    private static void halfAnHourLater() {
        xySetting.Instance().getPreference().put(xySetting.key_show_time, System.currentTimeMillis() - 31 * 60_000L);
    }

    /** Replies the app received (its request log) for update-server paths ending so. */
    private static int replies(String path) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("httpRequest"))
            if (item.msg.startsWith("request url:https://update.vpn-provider.example/api/" + path + "?")) n++;
        return n;
    }

    /** Waits until the count-th reply on path has reached the screen. */
    private static void replied(String path, int count) {
        waitFor(path + " reply", () -> replies(path) >= count);
        try {
            Thread.sleep(200); // the reply is logged just before it is posted to the main thread
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }
}
