/*
 * Lists the account's online devices in a pull-to-refresh list and shows the maximum and current
 * connection counts. Requests are sent through getRequest with a message code, and receiveMessage
 * routes the replies: the list reply goes to handleData and the user reply to handleUser. onResume
 * loads the first page only when the list is empty and refreshes user info every time. Pulling
 * down reloads page 0, and pulling up asks for the next page.
 */
package com.cyletro.xiniu.act.fm;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.lt.app.ResHelper;
import com.lt.common.StringUtils;
import com.lt.phone.ScreenHelper;
import com.lt.pullrefresh.PullToRefreshBase;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.adapter.AdapterOnlineClient;
import com.cyletro.xiniu.databinding.ViewOnlineClientsBinding;
import com.cyletro.xiniu.plug.EmptyViewHelper;
import com.xy.vpnsdk.bean.OnlineClientData;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.UserInfo;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xySetting;

/**
 * 在线设备碎片
 */
public class FmOnlineClient extends BaseActFm<ActFm, ViewOnlineClientsBinding> implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Both codes are above 10000, the range receiveMessage treats as request replies.
     */
    private final int Msg_List = 10001;
    private final int Msg_User = 10002;
    private AdapterOnlineClient mAdapter;
    private EmptyViewHelper mEmptyViewHelper;

    @Override
    protected void receiveMessage(Message msg) {
        if (msg.what > 10000) {
            RequestInfo resp = (RequestInfo) msg.obj;
            if (resp == null) {
                showToast(R.string.bad_request);
                return;
            }
            switch (msg.what) {
                case Msg_List:
                    handleData(resp);
                    break;
                case Msg_User:
                    handleUser(resp);
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ViewOnlineClientsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A list that already has rows is kept when the screen resumes; only an empty list
        // triggers a first-page load, while user info is requested on every resume.
        if (mAdapter != null && mAdapter.getCount() == 0) {
            requestData(0);
        }
        getRequest().userInfo(Msg_User);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next page is the adapter's current page index plus one, so after page 2 has loaded,
        // pulling up asks for page 3.
        requestData(mAdapter.getData().getPageIndex() + 1);
    }

    @Override
    public void init() {
        getTopBarHelper().setTitle(R.string.device_online);
        binding.refreshListView.setOnRefreshListener(this);
        binding.refreshListView.setScrollLoadEnabled(true);
        binding.refreshListView.setHasMoreData(false);
        ListView actualListView = binding.refreshListView.getRefreshableView();
        // A transparent cache hint stops the list drawing a solid background while scrolling.
        actualListView.setCacheColorHint(Color.TRANSPARENT);
        actualListView.setDivider(new ColorDrawable(ResHelper.Instance().getColor(R.color.Transparent)));
        actualListView.setSelector(new ColorDrawable(ResHelper.Instance().getColor(R.color.Transparent)));
        actualListView.setDividerHeight(ScreenHelper.Instance().dip2px(15));
        mAdapter = new AdapterOnlineClient();
        actualListView.setAdapter(mAdapter);
        UserInfo info = xySetting.Instance().getUser();
        // Until the user reply arrives, the cached user from xySetting supplies the maximum, and
        // the in-use count shows a placeholder.
        if (info != null) {
            binding.tvDeviceMax.setText(ResHelper.getString(R.string.c_device_max, info.getMaxConnections()));
        } else {
            binding.tvDeviceMax.setText(R.string.placeholder);
        }
        binding.tvDeviceUse.setText(R.string.placeholder);
    }

    private void handleData(RequestInfo resp) {
        // Both refresh indicators are completed and any dialogs closed whatever the outcome, so a
        // failed request does not leave a spinner running.
        binding.refreshListView.onPullDownRefreshComplete();
        binding.refreshListView.onPullUpRefreshComplete();
        closeAllDialog();
        if (resp.isOk()) {
            OnlineClientData data = JsonHelper.parseObject(resp.data, OnlineClientData.class);
            mAdapter.setData(data);

            if (mAdapter.getData().hasMore()) {
                binding.refreshListView.setHasMoreData(true);
            } else {
                binding.refreshListView.setHasMoreData(false);
            }
        } else {
            showToast(resp.getErrorMsg());
        }
        // This runs after success and failure alike, so an error on an empty list still shows the
        // empty view.
        if (mAdapter.getCount() == 0) {
            getEmptyViewHelper().add();
        } else {
            getEmptyViewHelper().remove();
        }
    }

    private void handleUser(RequestInfo resp) {
        if (resp.isOk()) {
            UserInfo info = JsonHelper.parseObject(resp.data, UserInfo.class);
            // A reply that fails to parse or has no customer name is ignored, which leaves the
            // cached user and the current labels unchanged.
            if (info == null || StringUtils.isBlank(info.getCustomerName())) {
                return;
            }
            xySetting.Instance().setUser(info);
            binding.tvDeviceMax.setText(ResHelper.getString(R.string.c_device_max, info.getMaxConnections()));
            binding.tvDeviceUse.setText(ResHelper.getString(R.string.c_device_use, info.getCurConnections()));
        }
    }

    private EmptyViewHelper getEmptyViewHelper() {
        if (mEmptyViewHelper == null) {
            mEmptyViewHelper = new EmptyViewHelper(this);
            // The empty view's height is the screen height minus 210 dp; for example, if
            // dip2px(210) gives 630 on a 2000-pixel screen, the view is 1370 pixels tall.
            mEmptyViewHelper.init(binding.refreshListView, ScreenHelper.getScreenHeight() - ScreenHelper.Instance().dip2px(210));
        }
        return mEmptyViewHelper;
    }

    private void requestData(int pageIndex) {
        // Requests are skipped while the fragment is hidden; otherwise load-more is switched off
        // until handleData learns whether more pages exist.
        if (isHidden()) {
            return;
        }
        binding.refreshListView.setScrollLoadEnabled(true);
        binding.refreshListView.setHasMoreData(false);
        getRequest().userOnlineClients(Msg_List, pageIndex);
    }
}
