/*
 * Walks from the me tab through about us to the feedback form. An empty description must be
 * refused with a toast and no report. A filled one must be reported once under the MobclickAgent
 * log tag. The report holds the account name and mobile, the typed text and the VPN engine's log,
 * each line ended by CRLF. An error logged through VpnStatus before sending must therefore be its
 * last line. Closing the thank-you dialog finishes the form.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.index.ActIndex;

import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import stubserver.ApiServer;

public class FeedbackTest extends AppTest {
    @Test
    public void emptyFeedbackRefusedAndFeedbackReportedWithConnectLog() {
        ApiServer.setNotice(false, "");
        signedInUser("gina001", "13800000007");
        ActIndex index = launch(ActIndex.class);
        click(index.findViewById(R.id.menu_me));
        waitFor("user info", () -> "gina001".equals(((TextView) index.findViewById(R.id.tv_user)).getText().toString()));
        click(index.findViewById(R.id.view_about));
        ActFm about = next(ActFm.class);
        assertEquals(string(R.string.about_us), ((TextView) about.findViewById(R.id.tv_bar_title)).getText().toString());
        click(about.findViewById(R.id.view_feedback));
        ActFm feedback = next(ActFm.class);

        // Nothing has been typed yet, so this tap must only tip and log no report.
        click(feedback.findViewById(R.id.bt_operate));
        assertEquals(string(R.string.input_problem), toast());
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").isEmpty());

        // Logged just before the send, so the report's log part has a known last entry to check
        // with endsWith.
        VpnStatus.logError("AUTH_FAILED: wrong password"); // the VPN engine's log of a failed connect
        type(feedback.findViewById(R.id.et_des), "连接后打不开网页");
        click(feedback.findViewById(R.id.bt_operate));
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("MobclickAgent");
        assertEquals(1, reports.size());
        String report = reports.get(0).msg;
        assertTrue(report, report.startsWith("gina001--13800000007\r\n连接后打不开网页\r\n"));
        assertTrue(report, report.endsWith("ERROR--AUTH_FAILED: wrong password\r\n"));

        assertEquals(string(R.string.thank_feedback), text(dialog(), R.id.tv_content));
        click(dialog().findViewById(R.id.view_left));
        assertTrue(feedback.isFinishing());
    }
}
