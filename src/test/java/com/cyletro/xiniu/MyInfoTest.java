/*
 * Opens the my-info fragment inside ActFm for a new account and checks its fields. It then buys
 * two devices' service and dials one line through the SDK's httpRequest, outside the screen.
 * Pausing and resuming the activity must reload the info. The fragment class is handed to ActFm
 * through DataHolder before the launch.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.fm.FmUserInfo;
import com.lt.app.DataHolder;
import com.lt.listener.DataServiceListener;
import com.xy.vpnsdk.net.httpRequest;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ApiServer;

public class MyInfoTest extends AppTest {
    @Test
    public void myInfoShowsTheAccountAndRefreshesOnReturn() {
        signedInUser("alice01", "13800000001");
        DataHolder.Instance().setData(ActFm.KEY_FRAGMENT_CLASS, FmUserInfo.class);
        ActFm fm = launch(ActFm.class);
        assertEquals(string(R.string.my_info), text(fm, R.id.tv_bar_title));
        waitFor("my info", () -> "alice01".equals(text(fm, R.id.tv_user)));
        assertEquals("13800000001", text(fm, R.id.tv_phone));
        assertEquals(LocalDate.now().toString(), text(fm, R.id.tv_reg_time));
        assertEquals(string(R.string.normal_user), text(fm, R.id.tv_vip_level));
        assertEquals("0", text(fm, R.id.tv_max_con));
        assertEquals("0", text(fm, R.id.tv_con_used));
        assertEquals("", text(fm, R.id.tv_last_used_ip));

        // meanwhile the user buys two devices' service elsewhere and one device dials
        List<Message> replies = new CopyOnWriteArrayList<>();
        DataServiceListener listener = replies::add;
        httpRequest request = new httpRequest(listener);
        request.productBill(1, 1, 1, 2, 1, null);
        waitFor("bill", () -> replies.size() == 1);
        ApiServer.payNotify(ApiServer.lastBillId());
        request.getVpnServer(2, 0);
        waitFor("dial", () -> replies.size() == 2);

        // Pausing and resuming the most recent controller is what must make the fragment fetch the
        // info again: two devices allowed, one used, and the dialling IP.
        controllers.get(controllers.size() - 1).pause().resume();
        waitFor("refreshed info", () -> string(R.string.vip_user).equals(text(fm, R.id.tv_vip_level)));
        assertEquals("2", text(fm, R.id.tv_max_con));
        assertEquals("1", text(fm, R.id.tv_con_used));
        assertEquals("127.0.0.1", text(fm, R.id.tv_last_used_ip));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
