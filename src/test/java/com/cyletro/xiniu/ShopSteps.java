package com.cyletro.xiniu;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.cyletro.xiniu.act.index.ActIndex;
import com.cyletro.xiniu.act.product.ActProduct;

import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** Steps of the shop tests: the mall tab's order screen, and buying through it. */
abstract class ShopSteps extends AppTest {
    /** The tab screen the last order started from. */
    protected ActIndex index;

    /** Opens the order screen of a mall row: 0 月卡 (30.00, 30d), 1 季卡 (80.00, 90d), 2 年卡 (288.00, 365d, fixed term). */
    protected ActProduct openOrder(int row) {
        ApiServer.setNotice(false, "");
        index = launch(ActIndex.class);
        click(index.findViewById(R.id.menu_buy));
        ListView list = index.findViewById(R.id.listView);
        waitFor("products", () -> list.getChildCount() == 3);
        click(list.getChildAt(row).findViewById(R.id.container));
        return next(ActProduct.class);
    }

    /** Orders that many devices with Alipay, which answers unpaid; then the provider's notice pays the bill. */
    protected String buy(int row, int devices) {
        ActProduct order = openOrder(row);
        for (int i = 1; i < devices; i++) click(order.findViewById(R.id.iv_device_count_jia));
        click(order.findViewById(R.id.view_pay_zfb));
        ShadowToast.reset();
        click(order.findViewById(R.id.tv_pay));
        waitForToast(string(R.string.pay_cancel));
        assertTrue(ApiServer.payNotify(ApiServer.lastBillId()));
        return ApiServer.lastBillId();
    }

    /** The last request the server received on that path, as "host path {params}". */
    protected static String lastRequest(String path) {
        String found = null;
        for (String r : ApiServer.requests()) if (r.startsWith("user " + path + " ")) found = r;
        return found;
    }
}
