/*
 * Paged list of billing records, with pull-to-refresh. The "serviceId" extra sets the title and is
 * passed to every page request. A pull down, and the first load, request page 0. A pull up
 * requests the next page only when the adapter's data reports more. handleBillHistory gives each
 * response to the adapter, updates the more-data flag and shows or removes an empty view. Tapping
 * an item stores it in DataHolder and opens the bill-detail screen.
 */
package com.cyletro.xiniu.act.user;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lt.app.DataHolder;
import com.lt.app.ResHelper;
import com.lt.common.StringUtils;
import com.lt.pullrefresh.PullToRefreshBase;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.act.fm.ActFm;
import com.cyletro.xiniu.act.fm.FmBillDetail;
import com.cyletro.xiniu.adapter.AdapterRechargeHistory;
import com.cyletro.xiniu.databinding.ActRefreshListviewBinding;
import com.cyletro.xiniu.plug.EmptyViewHelper;
import com.xy.vpnsdk.bean.BillHistoryData;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.util.JsonHelper;

public class ActRechargeHistory extends BaseActivityMy implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * An empty or missing serviceId gives the "bill record" title; any other value gives "renew
     * history". The value is sent with each request either way.
     */
    public final static String KEY = "serviceId";
    ActRefreshListviewBinding binding;
    AdapterRechargeHistory mAdapter;
    private final int Msg_Bill_History = 10001;
    private String serviceId;

    @Override
    protected void receiveMessage(Message msg) {
        if (msg.what > 10000) {
            RequestInfo object = (RequestInfo) msg.obj;
            if (object == null) {
                showToast(R.string.bad_request);
                return;
            }
            switch (msg.what) {
                case Msg_Bill_History:
                    handleBillHistory(object);
                    break;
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
        serviceId = getIntent().getStringExtra(KEY);
        if (StringUtils.isEmpty(serviceId)) {
            getTopBarHelper().setTitle(R.string.bill_record);
        } else {
            getTopBarHelper().setTitle(R.string.renew_history);
        }
        binding.refreshListView.setOnRefreshListener(this);
        binding.refreshListView.setScrollLoadEnabled(true);
        // Loading more is off until the first response reports that more pages exist.
        binding.refreshListView.setHasMoreData(false);
        ListView listView = binding.refreshListView.getRefreshableView();
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(new ColorDrawable(ResHelper.Instance().getColor(R.color.grey_2)));
        listView.setSelector(new ColorDrawable(ResHelper.Instance().getColor(R.color.Transparent)));
        listView.setDividerHeight(ResHelper.Instance().getDimensPx(R.dimen.dp_10));
        mAdapter = new AdapterRechargeHistory();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(onItemClickListener);

        requestData(0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With a page index of 2 and more data reported, page 3 is requested. Without more data,
        // no request is sent.
        if (mAdapter.getData().hasMore()) {
            requestData(mAdapter.getData().getPageIndex() + 1);
        }
    }

    private void requestData(int pageIndex) {
        getRequest().productBillHistory(Msg_Bill_History, pageIndex, serviceId);
    }

    private void handleBillHistory(RequestInfo info) {
        // Both refresh indicators are stopped on every response, success or failure, since either
        // kind of pull may have started the request.
        binding.refreshListView.onPullDownRefreshComplete();
        binding.refreshListView.onPullUpRefreshComplete();
        if (info.isOk()) {
            BillHistoryData historyData = JsonHelper.parseObject(info.data, BillHistoryData.class);
            // The parsed data goes straight to the adapter. Its hasMore() then decides whether
            // scrolling can load more.
            mAdapter.setData(historyData);
            if (mAdapter.getData().hasMore()) {
                binding.refreshListView.setHasMoreData(true);
            } else {
                binding.refreshListView.setHasMoreData(false);
            }
        } else {
            showToast(info.getErrorMsg());
        }
        // The empty view is checked after failures too, so a failed first load still shows it.
        if (mAdapter.getCount() == 0) {
            getEmptyViewHelper().add();
        } else {
            getEmptyViewHelper().remove();
        }
    }
    EmptyViewHelper mEmptyViewHelper;

    /**
     * The helper is created on first use. At that point it takes the container's height, which is
     * measured only after a response arrives and layout has run.
     */
    private EmptyViewHelper getEmptyViewHelper() {
        if (mEmptyViewHelper == null) {
            mEmptyViewHelper = new EmptyViewHelper(this);
            mEmptyViewHelper.init(binding.refreshListView, binding.container.getHeight());
        }
        return mEmptyViewHelper;
    }
    private AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
        // The tapped row's record is stored under the key "UserOrderInfo" before the detail screen
        // opens. A null item opens nothing.
        BillHistoryData.BillHistoryInfo item = mAdapter.getItemData(position);
        if (item != null) {
            DataHolder.Instance().setData("UserOrderInfo", item);
            ActFm.start(this, FmBillDetail.class);
        }
    };
}
