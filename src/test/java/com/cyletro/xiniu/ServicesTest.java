/*
 * Tests the services list: paging as the list scrolls, the renewal rule for trial services, the
 * link from a service to its renewal history, and pull-to-refresh reloading the first page. Setup
 * makes two purchases and 21 trials, 23 services in all. The list shows 20 at first and grows to
 * 23 once scrolled to its end. The newest services come first, so row 0 is a trial and row 22 is
 * the first purchase.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyletro.xiniu.act.user.ActRechargeHistory;
import com.cyletro.xiniu.act.user.ActServices;
import com.lt.pullrefresh.PullToRefreshListView;

import org.junit.Test;

import stubserver.ApiServer;

public class ServicesTest extends ShopSteps {
    @Test
    public void pagesLoadOnPullDetailOpensHistoryAndTrialsCannotRenew() {
        signedInUser("serviced01", "13800000041");
        String bill = buy(0, 1);
        buy(1, 1);
        for (int i = 0; i < 21; i++) ApiServer.grantTrial("serviced01", 3600);
        ActServices services = launch(ActServices.class);
        PullToRefreshListView pull = services.findViewById(R.id.refreshListView);
        ListView list = pull.getRefreshableView();
        waitFor("first page", () -> list.getCount() == 20 && list.getChildCount() > 0);

        // Row 0 is a trial, so renewing it only shows the cannot-renew dialog.
        click(row(list, 0, R.id.tv_renew));
        assertEquals(string(R.string.c_trial_order_can_not_renew), text(dialog(), R.id.tv_content));

        // Selecting row 19, the last of the first page, makes the list load the next page.
        list.setSelection(19);
        waitFor("second page", () -> list.getCount() == 23);
        list.setSelection(22);
        waitFor("last row", () -> list.getLastVisiblePosition() == 22);
        assertEquals("月卡", ((TextView) row(list, 22, R.id.tv_name)).getText().toString());
        String serviceId = ((TextView) row(list, 22, R.id.tv_id)).getText().toString();
        click(row(list, 22, R.id.tv_renew_detail));
        ActRechargeHistory history = next(ActRechargeHistory.class);
        // The history screen receives the row's service id and lists the single bill from the
        // first purchase.
        assertEquals(serviceId, history.getIntent().getStringExtra("serviceId"));
        assertEquals(string(R.string.renew_history), ((TextView) history.findViewById(R.id.tv_bar_title)).getText().toString());
        ListView bills = ((PullToRefreshListView) history.findViewById(R.id.refreshListView)).getRefreshableView();
        waitFor("renewal bill", () -> bills.getCount() == 1 && bills.getChildCount() == 1);
        assertEquals(bill, ((TextView) row(bills, 0, R.id.tv_id)).getText().toString());

        // A trial granted after loading stays hidden until a pull refresh. The pull only works
        // from the top, hence the scroll back first.
        String newest = ApiServer.grantTrial("serviced01", 7200);
        list.setSelection(0);
        waitFor("top", () -> list.getFirstVisiblePosition() == 0);
        pullDown(pull);
        waitFor("reloaded first page", () -> list.getCount() == 20
                && newest.equals(((TextView) row(list, 0, R.id.tv_id)).getText().toString()));
    }

    /** The view with that id in the row at that list position (the row must be shown). */
    private static View row(ListView list, int position, int id) {
        // The child index is the position minus the first visible position. A row that is not
        // shown makes getChildAt return null, and the findViewById call then throws.
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pullDown(View view) {
        // Presses at y 20, moves in 40-pixel steps from 60 to 300 with event times offset by the
        // same number of milliseconds, and releases at 300. idle then lets the refresh run.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int y = 60; y <= 300; y += 40)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 50, 300, 0));
        idle();
    }
}
