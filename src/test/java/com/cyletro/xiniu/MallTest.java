/*
 * Opens the order page for a product from the shop and checks its name. Back on the home screen it
 * waits for the promotion image and the first three product pictures to load. Each image must have
 * been requested from the ApiServer by its path.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyletro.xiniu.act.product.ActProduct;

import org.junit.Test;

import java.util.List;

import stubserver.ApiServer;

public class MallTest extends ShopSteps {
    @Test
    public void productsAndPromotionShowAndAProductOpensTheOrder() {
        signedInUser("mallbuyer", "13800000021");
        ActProduct order = openOrder(1);
        assertEquals("季卡", ((TextView) order.findViewById(R.id.tv_product_name)).getText().toString());

        ImageView ad = index.findViewById(R.id.iv_ad);
        waitFor("promotion image", () -> ad.getVisibility() == View.VISIBLE && ad.getDrawable() != null);
        ListView list = index.findViewById(R.id.listView);
        // Each row's picture loads on its own, so every one of the first three rows is waited for
        // separately.
        for (int i = 0; i < 3; i++) {
            ImageView picture = list.getChildAt(i).findViewById(R.id.iv_product);
            waitFor("product image " + i, () -> picture.getDrawable() != null);
        }
        List<String> requests = ApiServer.requests();
        assertTrue(requests.contains("user /img/promotion/1.png {}"));
        for (int i = 1; i <= 3; i++) assertTrue(requests.contains("user /img/product/" + i + ".png {}"));
    }
}
