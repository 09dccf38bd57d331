/*
 * Checks the shop's plain rules without opening any screen: how a product's day count comes from
 * its duration, how a second count becomes remaining-time text, when a page of data has more after
 * it, and how the three paged list adapters take pages. json builds a page reply string that
 * JsonHelper then parses into the adapters' page types. page builds a PageData holding only its
 * numbers.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyletro.xiniu.adapter.AdapterMyService;
import com.cyletro.xiniu.adapter.AdapterOnlineClient;
import com.cyletro.xiniu.adapter.AdapterRechargeHistory;
import com.cyletro.xiniu.utils.CommonUtils;
import com.xy.vpnsdk.bean.BillHistoryData;
import com.xy.vpnsdk.bean.OnlineClientData;
import com.xy.vpnsdk.bean.PageData;
import com.xy.vpnsdk.bean.ProductInfo;
import com.xy.vpnsdk.bean.UserServiceData;
import com.xy.vpnsdk.util.JsonHelper;

import org.junit.Test;

public class ShopRulesTest extends AppTest {
    @Test
    public void productDaysComeFromTheDurationBeforeD() {
        ProductInfo p = new ProductInfo();
        // Only the digits before "d" count: "7d12h" gives 7, while "12h" (which has no "d"), the
        // empty string and null all give 0.
        String[] durations = {"30d", "365d", "7d12h", "12h", "", null};
        int[] days = {30, 365, 7, 0, 0, 0};
        for (int i = 0; i < durations.length; i++) {
            p.setDuration(durations[i]);
            // The duration is the assert message, so a failure names the case that broke.
            assertEquals(durations[i], days[i], p.getDay());
        }
    }

    @Test
    public void friendlyTimeSplitsSecondsOrSaysOverdue() {
        // Zero seconds reads as overdue; 90061 is 86400 + 3600 + 60 + 1, so it gives "1天
        // 01:01:01".
        assertEquals("已过期", CommonUtils.getFriendlyTime(0));
        assertEquals("0天 00:00:59", CommonUtils.getFriendlyTime(59));
        assertEquals("1天 01:01:01", CommonUtils.getFriendlyTime(90061));
        assertEquals("1天 00:00:00", CommonUtils.getFriendlyTime(86400));
    }

    @Test
    public void pageDataHasMoreWhileItemsLieBeyondThisPage() {
        // hasMore holds only while the total exceeds (index + 1) × size: on page 0 of size 20, a
        // total of 20 gives false and 21 gives true, and on page 1 the limit is 40.
        assertFalse(page(0, 20, 0).hasMore());
        assertFalse(page(0, 20, 20).hasMore());
        assertTrue(page(0, 20, 21).hasMore());
        assertFalse(page(1, 20, 40).hasMore());
        assertTrue(page(1, 20, 41).hasMore());
    }

    /** The screens' tests take page 0 and 1 of services and bills; the online devices list has one page there. */
    @Test
    public void pagedAdaptersAppendLaterPagesAndKeepTheListOnANullPage() {
        AdapterOnlineClient clients = new AdapterOnlineClient();
        clients.setData(JsonHelper.parseObject(json(0, "IP", "a", "b"), OnlineClientData.class));
        // Page 1 is appended after page 0, giving a, b, c.
        clients.setData(JsonHelper.parseObject(json(1, "IP", "c"), OnlineClientData.class));
        assertEquals(3, clients.getCount());
        assertEquals("c", clients.getItemData(2).getIP());
        // A new page 0 replaces the list, so "d" is first and is the only item.
        clients.setData(JsonHelper.parseObject(json(0, "IP", "d"), OnlineClientData.class));
        assertEquals("d", clients.getItemData(0).getIP());
        // A null page leaves the last list in place: the single "d" remains.
        clients.setData(null);
        assertEquals(1, clients.getCount());
        AdapterMyService services = new AdapterMyService(null);
        services.setData(JsonHelper.parseObject(json(0, "ServiceID", "a"), UserServiceData.class));
        services.setData(null);
        assertEquals(1, services.getCount());
        AdapterRechargeHistory bills = new AdapterRechargeHistory();
        bills.setData(JsonHelper.parseObject(json(0, "BillID", "a"), BillHistoryData.class));
        bills.setData(null);
        assertEquals(1, bills.getCount());
    }

    /**
     * For example, json(1, "IP", "c") gives
     * {"PageIndex":1,"PageSize":2,"TotalCount":3,"Data":[{"IP":"c"}]}, with one object per key and
     * no comma before the first.
     */
    private static String json(int index, String field, String... keys) {
        StringBuilder data = new StringBuilder();
        for (String k : keys) data.append(data.length() == 0 ? "" : ",").append("{\"").append(field).append("\":\"").append(k).append("\"}");
        return "{\"PageIndex\":" + index + ",\"PageSize\":2,\"TotalCount\":3,\"Data\":[" + data + "]}";
    }

    /**
     * No items are set, because hasMore is decided from the index, the size and the total alone.
     */
    private static PageData<Object> page(int index, int size, int total) {
        PageData<Object> p = new PageData<>();
        p.setPageIndex(index);
        p.setPageSize(size);
        p.setTotalCount(total);
        return p;
    }
}
