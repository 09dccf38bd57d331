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

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntSupplier;

public class ShopRulesTest extends AppTest {
    @Test
    public void productDaysComeFromTheDurationBeforeD() {
        ProductInfo p = new ProductInfo();
        String[] durations = {"30d", "365d", "7d12h", "12h", "", null};
        int[] days = {30, 365, 7, 0, 0, 0};
        for (int i = 0; i < durations.length; i++) {
            p.setDuration(durations[i]);
            assertEquals(durations[i], days[i], p.getDay());
        }
    }

    @Test
    public void friendlyTimeSplitsSecondsOrSaysOverdue() {
        assertEquals("已过期", CommonUtils.getFriendlyTime(0));
        assertEquals("已过期", CommonUtils.getFriendlyTime(-5));
        assertEquals("0天 00:00:59", CommonUtils.getFriendlyTime(59));
        assertEquals("1天 01:01:01", CommonUtils.getFriendlyTime(90061));
        assertEquals("1天 00:00:00", CommonUtils.getFriendlyTime(86400));
        assertEquals("365天 23:59:59", CommonUtils.getFriendlyTime(366L * 86400 - 1));
    }

    @Test
    public void pageDataHasMoreWhileItemsLieBeyondThisPage() {
        assertFalse(page(0, 20, 0).hasMore());
        assertFalse(page(0, 20, 20).hasMore());
        assertTrue(page(0, 20, 21).hasMore());
        assertFalse(page(1, 20, 40).hasMore());
        assertTrue(page(1, 20, 41).hasMore());
    }

    @Test
    public void pagedAdaptersReplaceOnPageZeroAndAppendLaterPages() {
        AdapterMyService services = new AdapterMyService(null);
        checkPaging(json -> services.setData(JsonHelper.parseObject(json, UserServiceData.class)), services::getCount,
                i -> services.getItemData(i).ServiceID, () -> services.getData().getPageIndex(), "ServiceID");
        AdapterRechargeHistory bills = new AdapterRechargeHistory();
        checkPaging(json -> bills.setData(JsonHelper.parseObject(json, BillHistoryData.class)), bills::getCount,
                i -> bills.getItemData(i).BillID, () -> bills.getData().getPageIndex(), "BillID");
        AdapterOnlineClient clients = new AdapterOnlineClient();
        checkPaging(json -> clients.setData(JsonHelper.parseObject(json, OnlineClientData.class)), clients::getCount,
                i -> clients.getItemData(i).getIP(), () -> clients.getData().getPageIndex(), "IP");
    }

    /** Pages of 2 out of 3 items keyed "a".."c" (page 0 then 1), then page 0 again with "d" first, then no page. */
    private static void checkPaging(Consumer<String> setData, IntSupplier count, Function<Integer, String> key,
                                    IntSupplier pageIndex, String field) {
        setData.accept(json(0, field, "a", "b"));
        setData.accept(json(1, field, "c"));
        assertEquals(3, count.getAsInt());
        assertEquals("c", key.apply(2));
        assertEquals(1, pageIndex.getAsInt());
        setData.accept(json(0, field, "d", "a"));
        assertEquals(2, count.getAsInt());
        assertEquals("d", key.apply(0));
        assertEquals(0, pageIndex.getAsInt());
        setData.accept(null);
        assertEquals(2, count.getAsInt());
    }

    private static String json(int index, String field, String... keys) {
        StringBuilder data = new StringBuilder();
        for (String k : keys) data.append(data.length() == 0 ? "" : ",").append("{\"").append(field).append("\":\"").append(k).append("\"}");
        return "{\"PageIndex\":" + index + ",\"PageSize\":2,\"TotalCount\":3,\"Data\":[" + data + "]}";
    }

    private static PageData<Object> page(int index, int size, int total) {
        PageData<Object> p = new PageData<>();
        p.setPageIndex(index);
        p.setPageSize(size);
        p.setTotalCount(total);
        return p;
    }
}
