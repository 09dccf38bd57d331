/*
 * Buys two products through the shop steps, then checks that the recharge history lists them
 * newest first with id, name and price. Tapping a row must open the bill detail page with the same
 * fields. The detail's times are parsed back with the pattern the screen shows, so the test can
 * check that the quarter card spans exactly 90 days from its start. The remaining time must read
 * 89 days 23:59 and some seconds just after purchase.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.user.ActRechargeHistory;
import com.lt.pullrefresh.PullToRefreshListView;

import org.junit.Test;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class BillHistoryTest extends ShopSteps {
    @Test
    public void billsListNewestFirstAndOpenTheirDetail() {
        signedInUser("biller01", "13800000051");
        // buy returns the bill id the screen must show. The second call, buy(1, 2), is the quarter
        // card on 2 devices: 80 per device times 2 gives the 160.00 shown. Being newer, it must be
        // the first row.
        String month = buy(0, 1);
        String quarter = buy(1, 2);
        ActRechargeHistory history = launch(ActRechargeHistory.class);
        assertEquals(string(R.string.bill_record), text(history, R.id.tv_bar_title));
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.refreshListView)).getRefreshableView();
        // Both the adapter count and the laid-out children are waited for, since rows are read
        // through getChildAt.
        waitFor("bills", () -> list.getCount() == 2 && list.getChildCount() == 2);
        assertEquals(quarter, text(list.getChildAt(0), R.id.tv_id));
        assertEquals("季卡", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("160.00元", text(list.getChildAt(0), R.id.tv_recharge_money));
        assertEquals(month, text(list.getChildAt(1), R.id.tv_id));
        assertEquals("30.00元", text(list.getChildAt(1), R.id.tv_recharge_money));

        assertTrue(list.performItemClick(list.getChildAt(0), 0, 0));
        idle();
        ActFm detail = next(ActFm.class);
        assertEquals(string(R.string.bill_detail), text(detail, R.id.tv_bar_title));
        assertEquals("季卡", text(detail, R.id.tv_name));
        assertEquals(quarter, text(detail, R.id.tv_id));
        assertEquals("160.00元", text(detail, R.id.tv_recharge_money));
        assertEquals("2", text(detail, R.id.tv_device_count));
        assertEquals(text(detail, R.id.tv_begin_time), text(detail, R.id.tv_buy_time));
        assertEquals(Duration.ofDays(90), Duration.between(time(text(detail, R.id.tv_begin_time)), time(text(detail, R.id.tv_expire_time))));
        assertTrue(text(detail, R.id.tv_surplus_time).startsWith("89天 23:59:"));
    }

    /**
     * Reads a shown time in the default zone as an instant, so two shown times can be compared as
     * a Duration.
     */
    private static Instant time(String shown) {
        return LocalDateTime.parse(shown, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.systemDefault()).toInstant();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
