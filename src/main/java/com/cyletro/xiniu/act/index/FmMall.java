/*
 * Shows the product list and a promotion banner. Each resume asks ProductHelper for products only
 * while the adapter is still empty, and always requests the promotion under msg_ad. Product
 * results come back through mProductCallBack into updateProduct, which applies them on the UI
 * thread; the promotion reply arrives through receiveMessage and goes on to handleAd. Tapping a
 * product stores it in DataHolder and opens ActProduct.
 */
package com.cyletro.xiniu.act.index;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;

import com.lt.app.DataHolder;
import com.lt.app.ResHelper;
import com.lt.common.ListUtils;
import com.lt.common.StringUtils;
import com.lt.phone.ScreenHelper;
import com.cyletro.xiniu.GlideApp;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseFragmentMy;
import com.cyletro.xiniu.act.product.ActProduct;
import com.cyletro.xiniu.act.user.ActServices;
import com.cyletro.xiniu.adapter.AdapterOrder;
import com.cyletro.xiniu.databinding.ViewMallBinding;
import com.cyletro.xiniu.plug.EmptyViewHelper;
import com.cyletro.xiniu.plug.ProductHelper;
import com.cyletro.xiniu.utils.MyCustomTarget;
import com.xy.vpnsdk.bean.ProductAdInfo;
import com.xy.vpnsdk.bean.ProductInfo;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.ServerInfo;
import com.xy.vpnsdk.l.OnItemClickListener;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xySetting;

import java.util.List;

public class FmMall extends BaseFragmentMy<ActIndex, ViewMallBinding> {
    
    /**
     * Request code for the promotion; receiveMessage treats codes above 10000 as request results.
     */
    private final int msg_ad = 10001;
    
    private EmptyViewHelper mEmptyViewHelper;
    
    private ProductHelper mProductHelper;
    private AdapterOrder mAdapter;
    /**
     * The product is passed on through DataHolder under the key "ActProduct" before ActProduct
     * starts; null items are ignored.
     */
    private OnItemClickListener itemClickListener = (bean, i) -> {
        if (bean != null) {
            ProductInfo productInfo = (ProductInfo) bean;
            DataHolder.Instance().setData("ActProduct", productInfo);
            startAct(ActProduct.class);
        }
    };
    
    @Override
    protected void receiveMessage(Message msg) {
        // Only codes above 10000 carry a RequestInfo, and a null one is reported as a bad request;
        // the match is then made on the request's own what field, not on msg.what.
        if (msg.what > 10000) {
            final RequestInfo obj = (RequestInfo) msg.obj;
            if (obj == null) {
                showToast(R.string.bad_request);
                return;
            }
            
            if (obj.what == msg_ad) {
                handleAd(obj);
            }
        }
    }
    
    @Override
    protected View getLayoutView() {
        binding = ViewMallBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    
        requestProductList();
        // The promotion is fetched again on every resume, with product id 0.
        getRequest().getFast(msg_ad,
                "/api/getpromotion?productid=0",
                null);
    }
    
    @Override
    public void init() {
        binding.tvRenewNow.setOnClickListener(v -> startAct(ActServices.class));
    
        binding.listView.setCacheColorHint(Color.TRANSPARENT);
        binding.listView.setDivider(new ColorDrawable(ResHelper.Instance().getColor(R.color.Transparent)));
        binding.listView.setSelector(new ColorDrawable(ResHelper.Instance().getColor(R.color.Transparent)));
        binding.listView.setPadding(0, ScreenHelper.Instance().dip2px(10), 0, ScreenHelper.Instance().dip2px(10));
    
        binding.listView.setDividerHeight(ScreenHelper.Instance().dip2px(10));
    
        mAdapter = new AdapterOrder(this, itemClickListener);
        binding.listView.setAdapter(mAdapter);
    
        mProductHelper = new ProductHelper(mProductCallBack);
    }
    
    private void requestProductList() {
        // Once products are shown, later resumes keep them instead of fetching again; the progress
        // dialog opened here is closed in updateProduct.
        if (mAdapter.getCount() == 0) {
            showProgressDialog();
            mProductHelper.get();
        }
    }
    
    private ProductHelper.productCallBack mProductCallBack
            = new ProductHelper.productCallBack() {
        @Override
        public void onSuccess(List<ProductInfo> list) {
            updateProduct(list, null);
        }
        
        @Override
        public void onError(String err) {
            updateProduct(null, err);
        }
    };
    
    /**
     * Serves both outcomes: success passes the list and no message, failure passes null and the
     * error text, so the adapter receives null on failure.
     */
    private void updateProduct(List<ProductInfo> productInfos, String message) {
        Runnable r = () -> {
            // If the fragment is no longer visible, the result is dropped and dialogs stay open;
            // the adapter then stays empty, so the next resume requests again.
            if (!FmMall.this.isVisible()) {
                return;
            } else {
                closeAllDialog();
            }
            
            if (!StringUtils.isEmpty(message)) {
                showToast(message);
            }
            
            mAdapter.updateData(productInfos);
            
            // A null or empty list also raises a tips dialog, on top of any error toast.
            if (ListUtils.isEmpty(productInfos)) {
                showDialogTips(R.string.empty_product_list);
            }
            
            // The empty view follows the adapter's count rather than the list passed in.
            if (getEmptyViewHelper() == null) {
                return;
            }
            if (mAdapter.getCount() == 0) {
                getEmptyViewHelper().add();
            } else {
                getEmptyViewHelper().remove();
            }
        };
        // Without an attached activity the whole update is skipped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(r);
        }
        
    }
    
    /**
     * Created on first use and bound to the list view; returns null while no activity is attached.
     */
    private EmptyViewHelper getEmptyViewHelper() {
        if (mEmptyViewHelper == null) {
            if (getActivity() == null) {
                return null;
            }
            mEmptyViewHelper = new EmptyViewHelper(this);
            mEmptyViewHelper.init(binding.listView);
        }
        
        return mEmptyViewHelper;
    }
    
    private void handleAd(RequestInfo obj) {
        ProductAdInfo info;
        // The banner is hidden when the request fails, when ProductAdInfo cannot be parsed or
        // fails its check, or when the server entry is missing or fails its check; it is shown
        // only when all of these pass.
        if (obj.isOk()) {
            info = JsonHelper.parseObject(obj.data, ProductAdInfo.class);
            if (info == null || !info.check()) {
                binding.ivAd.setVisibility(View.GONE);
                return;
            }
        } else {
            binding.ivAd.setVisibility(View.GONE);
            return;
        }
        
        ServerInfo mServerInfo = xySetting.Instance().getServer();
        if (mServerInfo == null || !mServerInfo.check()) {
            binding.ivAd.setVisibility(View.GONE);
            return;
        }
        
        String baseUrl = mServerInfo.Host;
        
        binding.ivAd.setVisibility(View.VISIBLE);
        // The image path is appended to the server host, so a host "H" and a path "/a.png" give
        // "H/a.png".
        GlideApp.with(this).load(baseUrl + info.getMSloganImg()).into(new MyCustomTarget(binding.ivAd));
        
    }
}
