/*
 * Grants two one-hour trials so the account allows two devices. It taps connect so the server
 * hands out a line, then opens the online devices page from the me tab. The list must hold one row
 * with the local IP and a 19-character time, and the header must read one device used of two.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.index.ActIndex;
import com.lt.pullrefresh.PullToRefreshListView;
import com.xy.vpnsdk.ActLaunch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

public class OnlineDevicesTest extends AppTest {
    @Test
    public void onlineDevicesListWithUsedAndMaxCounts() {
        ApiServer.setNotice(false, "");
        signedInUser("online01", "13800000061");
        ApiServer.grantTrial("online01", 3600);
        ApiServer.grantTrial("online01", 3600);
        ActIndex index = launch(ActIndex.class);
        // connecting gets a line from the server, which then counts this phone online
        click(index.findViewById(R.id.view_connect));
        // peekNextStartedActivity waits without taking the intent; getNextStartedActivity then
        // takes it to check it is ActLaunch. The VPN engine itself is never started here.
        waitFor("line", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ActLaunch.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(index.findViewById(R.id.menu_me));
        click(index.findViewById(R.id.view_device));
        ActFm devices = next(ActFm.class);
        ListView list = ((PullToRefreshListView) devices.findViewById(R.id.refreshListView)).getRefreshableView();
        waitFor("device list", () -> list.getCount() == 1 && list.getChildCount() == 1);
        assertEquals("127.0.0.1", text(list.getChildAt(0).findViewById(R.id.tv_ip)));
        // 19 characters is the length of a yyyy-MM-dd HH:mm:ss time.
        assertEquals(19, text(list.getChildAt(0).findViewById(R.id.tv_time)).length());
        TextView used = devices.findViewById(R.id.tv_device_use);
        waitFor("counts", () -> text(used).equals("在线设备数：1"));
        assertEquals("最大设备数：2", text(devices.findViewById(R.id.tv_device_max)));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
