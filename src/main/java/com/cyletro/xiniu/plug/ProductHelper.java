/*
 * Fetches the product list and reports it through productCallBack, keeping a copy in the shared
 * DataHolder. get() answers from that cache when it holds a non-empty list and otherwise posts to
 * /api/getproducts. httpRequest calls back into sendMessage with message code 1, which routes the
 * response to handleProductList. A successful response is parsed, cached when non-empty, and
 * delivered; a failure goes to onError.
 */
package com.cyletro.xiniu.plug;

import android.os.Message;

import com.lt.app.DataHolder;
import com.lt.common.ListUtils;
import com.lt.common.LogUtils;
import com.lt.listener.DataServiceListener;
import com.xy.vpnsdk.bean.ProductInfo;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.net.httpRequest;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.util.JsonHelper;

import java.util.List;

public class ProductHelper implements DataServiceListener {
    /**
     * The tag also serves as the DataHolder cache key, so any class sharing this key shares the
     * cache.
     */
    private final String TAG = "ProductHelper";
    private final int msg_product = 1;
    private productCallBack mCallBack;
    private httpRequest _request;

    public ProductHelper(productCallBack mCallBack) {
        this.mCallBack = mCallBack;
        _request = new httpRequest(this);
    }

    @Override
    public void sendMessage(Message msg) {
        RequestInfo info = ComUtils.formatRequest(msg);
        switch (msg.what) {
            case msg_product:
                handleProductList(info);
                break;
        }
    }

    public void get() {
        Object data = DataHolder.Instance().getData(TAG);
        if (data != null) {
            // Unchecked cast that assumes only a ProductInfo list is ever stored under this key.
            List<ProductInfo> list = (List<ProductInfo>) data;
            if (!ListUtils.isEmpty(list)) {
                LogUtils.e(TAG, "use cache");
                this.mCallBack.onSuccess(list);
                return;
            }
        }
        requestProduct();
    }

    private void requestProduct() {
        String url = "/api/getproducts";
        _request.postFast(msg_product, url, null);
    }


    private void handleProductList(RequestInfo info) {
        if (info.isOk()) {
            List<ProductInfo> list = JsonHelper.parseArray(info.data, ProductInfo.class);
            // Empty results are not cached, so the next get() requests again, yet the caller still
            // receives the empty or null parsed list.
            if (!ListUtils.isEmpty(list)) {
                DataHolder.Instance().setData(TAG, list);
            }
            mCallBack.onSuccess(list);
        } else {
            error(info.getErrorMsg());
        }


    }

    private void error(String err) {
        if (mCallBack != null) mCallBack.onError(err);
    }

    public interface productCallBack {
        void onSuccess(List<ProductInfo> list);

        void onError(String err);
    }
}
