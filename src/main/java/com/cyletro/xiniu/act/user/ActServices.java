/*
 * Shows the signed-in user's services in a pull-to-refresh list, loaded in pages of 20 from
 * /user/getservices. Pull-down and the n_pay_success notification both reload page 0, while
 * pull-up asks for the next page only when the adapter's data says more exist. Every reply goes
 * through receiveMessage to handleUserService, which ends both refresh animations, hands the
 * parsed data to the adapter and shows or hides an empty-list view. Item taps either open the
 * recharge history or the product screen for renewal, and only for services marked CanRenew.
 */
package com.cyletro.xiniu.act.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.lt.app.DataHolder;
import com.lt.app.ResHelper;
import com.lt.pullrefresh.PullToRefreshBase;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.act.product.ActProduct;
import com.cyletro.xiniu.adapter.AdapterMyService;
import com.cyletro.xiniu.databinding.ActRefreshListviewBinding;
import com.cyletro.xiniu.plug.EmptyViewHelper;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.UserServiceData;
import com.xy.vpnsdk.util.JsonHelper;

import java.util.HashMap;
import java.util.Map;

public class ActServices extends BaseActivityMy implements PullToRefreshBase.OnRefreshListener<ListView> {

    ActRefreshListviewBinding binding;
    private final int msg_user_service = 10001;
    EmptyViewHelper mEmptyViewHelper;
    AdapterMyService mAdapter;

    @Override
    protected void receiveMessage(Message msg) {
        // Only ids above 10000 carry a RequestInfo; a null one means the request failed and is
        // reported with a toast.
        if (msg.what > 10000) {
            RequestInfo requestInfo = (RequestInfo) msg.obj;
            if (requestInfo == null) {
                showToast(R.string.bad_request);
                return;
            }

            if (msg.what == msg_user_service) {
                handleUserService(requestInfo);
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ActRefreshListviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        getTopBarHelper().setTitle(R.string.my_service);
        binding.refreshListView.setOnRefreshListener(this);
        binding.refreshListView.setScrollLoadEnabled(true);
        // No scroll loading until the first reply shows more pages exist.
        binding.refreshListView.setHasMoreData(false);
        ListView listView = binding.refreshListView.getRefreshableView();
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(new ColorDrawable(ResHelper.Instance().getColor(R.color.grey_8)));
        listView.setSelector(new ColorDrawable(ResHelper.Instance().getColor(R.color.Transparent)));
        listView.setDividerHeight(ResHelper.Instance().getDimensPx(R.dimen.dp_10));
        mAdapter = new AdapterMyService(onItemClick);
        listView.setAdapter(mAdapter);

        // Loads the first page, then subscribes callBackPay to n_pay_success so the list reloads
        // after a payment.
        requestData(0);
        addNotification("n_pay_success", "callBackPay");
    }


    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData(0);
    }

    //上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next page index comes from the current data. For example, if page 2 is loaded and
        // hasMore is true, page 3 is requested. When hasMore is false, no request is made.
        if (mAdapter.getData().hasMore()) {
            requestData(mAdapter.getData().getPageIndex() + 1);
        }
    }

    private void requestData(int pageIndex) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("page_number", String.valueOf(pageIndex));
        // page_size is fixed at 20 items per request.
        param.put("page_size", "20");
        //用户自己服务
        getRequest().postFast(msg_user_service, "/user/getservices", param);
    }

    private AdapterMyService.onItemClick onItemClick = new AdapterMyService.onItemClick() {
        @Override
        public void clickDetail(UserServiceData.UserServiceInfo info) {
            if (info != null) {
                if (info.CanRenew) {
                    mIntent = new Intent();
                    mIntent.setClass(ActServices.this, ActRechargeHistory.class);
                    // The detail screen receives only the service id, under the "serviceId" extra.
                    mIntent.putExtra("serviceId", info.ServiceID);
                    startAct(mIntent);
                } else {
                    showDialogTips(R.string.c_trial_order_can_not_renew);
                }
            }
        }

        @Override
        public void clickRenew(UserServiceData.UserServiceInfo info) {
            if (info != null) {
                if (info.CanRenew) {
                    // The product screen gets the whole service through DataHolder under the
                    // "ActProduct" key instead of an intent extra.
                    DataHolder.Instance().setData("ActProduct", info);
                    startAct(ActProduct.class);
                } else {
                    showDialogTips(R.string.c_trial_order_can_not_renew);
                }
            }
        }
    };

    private void handleUserService(RequestInfo requestInfo) {
        // Both indicators are completed because a reply can answer either a pull-down or a
        // pull-up.
        binding.refreshListView.onPullDownRefreshComplete();
        binding.refreshListView.onPullUpRefreshComplete();
        if (requestInfo.isOk()) {
            UserServiceData serviceData = JsonHelper.parseObject(requestInfo.data, UserServiceData.class);
            mAdapter.setData(serviceData);

            if (mAdapter.getData().hasMore()) {
                binding.refreshListView.setHasMoreData(true);
            } else {
                binding.refreshListView.setHasMoreData(false);
            }
        } else {
            showToast(requestInfo.getErrorMsg());
        }

        // The empty view also appears after a failed request if the adapter still has no items.
        if (mAdapter.getCount() == 0) {
            getEmptyViewHelper().add();
        } else {
            getEmptyViewHelper().remove();
        }
    }

    private EmptyViewHelper getEmptyViewHelper() {
        if (mEmptyViewHelper == null) {
            mEmptyViewHelper = new EmptyViewHelper(this);
            // Built on first use with the container's height at that time, which is after at least
            // one reply has arrived.
            mEmptyViewHelper.init(binding.refreshListView, binding.container.getHeight());
        }
        return mEmptyViewHelper;
    }

    /**
     * Its name matches the string passed to addNotification in init. After a 500 ms delay it
     * reloads from page 0.
     */
    public void callBackPay(Object obj) {
        new Handler().postDelayed(() -> {
            requestData(0);
        }, 500);
    }
}
