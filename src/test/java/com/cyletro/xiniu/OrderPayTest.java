/*
 * Covers the order page's prices, pay-method choice and pay replies. It runs the device-count and
 * time steppers with the product picker, an Alipay attempt that ends cancelled, an Alipay payment
 * completed by a shadow, missing WeChat and WeChat pay replies through WXPayEntryActivity, and a
 * renewal from my services. Each test opens the order through the shop steps. The bill request
 * logged at the ApiServer is checked for the product, pay way and counts the screen chose.
 * PaidAlipay applies only to the test that names it in @Config.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyletro.xiniu.act.product.ActProduct;
import com.cyletro.xiniu.act.user.ActServices;
import com.cyletro.xiniu.view.DialogProduct;
import com.cyletro.xiniu.wxapi.WXPayEntryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lt.pullrefresh.PullToRefreshListView;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xy.vpnsdk.bean.ProductInfo;
import com.xy.vpnsdk.util.JsonHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

import stubserver.ApiServer;

public class OrderPayTest extends ShopSteps {
    /** Alipay after the user has paid: the provider notifies the server of the bill, the SDK answers "9000". */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            ApiServer.payNotify(ApiServer.lastBillId());
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    public void countsAndPickerSetThePriceAndUnpaidAlipayIsShown() {
        signedInUser("orderer01", "13800000031");
        ActProduct order = openOrder(0);
        assertEquals(R.id.f_check_wx, ticked(order)); // the way 立即支付 takes
        assertEquals("30.00", text(order, R.id.tv_money));
        assertEquals("1台设备，共30天", text(order, R.id.tv_des));
        // Price trace: 30.00 for one device and one month. One more device and two more months
        // give 2 × 3 × 30 = 180.00. Back to one device, it is 90.00.
        click(order.findViewById(R.id.iv_device_count_jia));
        click(order.findViewById(R.id.iv_time_jia));
        click(order.findViewById(R.id.iv_time_jia));
        assertEquals("2", text(order, R.id.tv_device_count));
        assertEquals("3月", text(order, R.id.tv_time));
        assertEquals("180.00", text(order, R.id.tv_money));
        assertEquals("2台设备，共90天", text(order, R.id.tv_des));
        click(order.findViewById(R.id.iv_device_count_jian));
        // Two presses from 2 stop at 1, so the count does not go below one.
        click(order.findViewById(R.id.iv_device_count_jian));
        assertEquals("1", text(order, R.id.tv_device_count));
        assertEquals("90.00", text(order, R.id.tv_money));

        click(order.findViewById(R.id.tv_change));
        Dialog picker = dialog();
        assertTrue(picker instanceof DialogProduct && picker.isShowing());
        // A 200-pixel drag must land on the year card, product 3. It hides the time stepper and
        // prices one device at 288.00 for 365 days.
        drag(picker.findViewById(R.id.wheel_view), 200);
        click(picker.findViewById(R.id.view_sure));
        assertEquals("年卡", text(order, R.id.tv_product_name));
        assertEquals(View.GONE, order.findViewById(R.id.view_time).getVisibility());
        assertEquals("288.00", text(order, R.id.tv_money));
        assertEquals("1台设备，共365天", text(order, R.id.tv_des));

        click(order.findViewById(R.id.view_pay_zfb));
        assertEquals(R.id.f_check_zfb, ticked(order));
        click(order.findViewById(R.id.tv_pay));
        // Without the PaidAlipay shadow this pay ends in the cancel toast. The bill is still built
        // with product 3, pay way 1 and both counts 1, and the Alipay params request carries its
        // id.
        waitForToast(string(R.string.pay_cancel));
        String bill = lastRequest("/bill/buildvpsbill");
        assertTrue(bill, bill.contains("productid=3") && bill.contains("payway=1") && bill.contains("linetimes=1") && bill.contains("durtimes=1"));
        assertTrue(lastRequest("/pay/getalipayparams").contains(ApiServer.lastBillId()));

        // A list without the chosen 年卡: sure hands on the row the wheel opens at.
        ((DialogProduct) picker).show(JsonHelper.parseArray("[{\"ProductID\":1,\"ProductName\":\"月卡\",\"Price\":30,\"Duration\":\"30d\"},"
                + "{\"ProductID\":2,\"ProductName\":\"季卡\",\"Price\":80,\"Duration\":\"90d\"}]", ProductInfo.class),
                JsonHelper.parseObject("{\"ProductID\":3}", ProductInfo.class));
        click(picker.findViewById(R.id.view_sure));
        assertEquals("月卡", text(order, R.id.tv_product_name));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void paidAlipayOrderLeadsHomeWithTheNewService() {
        signedInUser("orderer02", "13800000032");
        ActProduct order = openOrder(0);
        TextView expire = index.findViewById(R.id.tv_expire_time);
        // Before payment the account has no service, so the counter is invisible.
        assertEquals(View.INVISIBLE, expire.getVisibility());
        click(order.findViewById(R.id.view_pay_zfb));
        click(order.findViewById(R.id.tv_pay));
        waitForDialog(string(R.string.pay_success));
        click(dialog().findViewById(R.id.tv_left));
        assertTrue(order.isFinishing());
        // After the success dialog closes the order, one second on, home must be selected. The
        // counter must show 29 days 23:59 and seconds, from the 30 days just paid.
        later(1000);
        BottomNavigationView nav = index.findViewById(R.id.bv_home_navigation);
        assertEquals(R.id.menu_home, nav.getSelectedItemId());
        waitFor("service time", () -> expire.getVisibility() == View.VISIBLE
                && expire.getText().toString().startsWith("剩余时间：29天 23:59:"));
    }

    @Test
    public void weChatMissingIsReportedAndItsPayReplyReachesTheOrder() {
        signedInUser("orderer03", "13800000033");
        ActProduct order = openOrder(1);
        // With no WeChat present, the pay tap only shows the not-installed dialog; lastRequest
        // gives null because no bill was built.
        click(order.findViewById(R.id.tv_pay));
        assertEquals(string(R.string.wx_not_installed), text(dialog(), R.id.tv_content));
        assertNull(lastRequest("/bill/buildvpsbill"));

        PayResp resp = new PayResp();
        resp.errCode = -1;
        resp.errStr = "签名错误";
        // The reply intent must make WXPayEntryActivity finish at once. After 800 ms the order
        // page shows the pay error with the code and errStr appended, Code:-1 Err:签名错误.
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, fromWeChat(resp));
        assertTrue(entry.isFinishing());
        later(800);
        assertEquals(string(R.string.pay_error) + "Code:-1 Err:签名错误", text(dialog(), R.id.tv_content));

        // Code 0 takes the success path: the pay success dialog, whose left button closes the
        // order.
        resp.errCode = 0;
        launch(WXPayEntryActivity.class, fromWeChat(resp));
        later(800);
        assertEquals(string(R.string.pay_success), text(dialog(), R.id.tv_content));
        click(dialog().findViewById(R.id.tv_left));
        assertTrue(order.isFinishing());
    }

    @Test
    public void renewalFromMyServicesKeepsTheDeviceCount() {
        signedInUser("orderer04", "13800000034");
        // buy(1, 2) gives a quarter card on two devices. Renewing keeps two devices, so plus only
        // toasts. One more time step makes 2 × 2 × 80 = 320.00, and the bill must name the service
        // id with both counts at 2.
        buy(1, 2);
        ActServices services = launch(ActServices.class);
        ListView list = ((PullToRefreshListView) services.findViewById(R.id.refreshListView)).getRefreshableView();
        waitFor("service", () -> list.getChildCount() == 1);
        String serviceId = ((TextView) list.getChildAt(0).findViewById(R.id.tv_id)).getText().toString();
        click(list.getChildAt(0).findViewById(R.id.tv_renew));
        ActProduct order = next(ActProduct.class);
        waitFor("product", () -> "季卡".equals(text(order, R.id.tv_product_name)));
        assertEquals("2", text(order, R.id.tv_device_count));
        click(order.findViewById(R.id.iv_device_count_jia));
        assertEquals(string(R.string.service_bill_can_not_change_device_count), toast());
        assertEquals("2", text(order, R.id.tv_device_count));
        click(order.findViewById(R.id.iv_time_jia));
        assertEquals("320.00", text(order, R.id.tv_money));
        click(order.findViewById(R.id.view_pay_zfb));
        click(order.findViewById(R.id.tv_pay));
        waitForToast(string(R.string.pay_cancel));
        String bill = lastRequest("/bill/buildvpsbill");
        assertTrue(bill, bill.contains("serviceid=" + serviceId) && bill.contains("linetimes=2") && bill.contains("durtimes=2"));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger drags the wheel up by that many pixels. */
    private static void drag(View view, int up) {
        // Every event shares the down time t. The finger goes down at y 150, moves half the
        // distance at 50 ms and the full distance at 100 ms, then lifts at 600 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 150 - up / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 150 - up, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 50, 150 - up, 0));
        idle();
    }

    /** The intent WeChat sends back to the app's WXPayEntryActivity with a pay reply. */
    private static Intent fromWeChat(PayResp resp) {
        // The PayResp fields go into the extras through toBundle, and the other extras carry the
        // message fields the reply intent holds. The checksum extra is derived from the same
        // content, sdk value and package passed above, so it must change with them.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx0000000000000001";
        int sdk = 0x27000d00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdk);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        return intent;
    }

    /** The one pay-method box that shows the check mark. */
    private static int ticked(ActProduct order) {
        // Walks the three boxes. A second ticked box fails the test, and 0 is returned when none
        // is ticked.
        int found = 0;
        for (int id : new int[]{R.id.f_check_points, R.id.f_check_wx, R.id.f_check_zfb}) {
            if (isTicked(order.findViewById(id))) {
                assertEquals("two boxes ticked", 0, found);
                found = id;
            }
        }
        return found;
    }
}
