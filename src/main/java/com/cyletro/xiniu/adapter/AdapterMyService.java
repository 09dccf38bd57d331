/*
 * Pages through the user's services. Each setData merges a page into the one UserServiceData held
 * by the adapter, clearing it first on page 0, and copies the paging fields so callers can read
 * progress through getData. Each row shows expiry, id, line count, name and remaining time. Its
 * two buttons share one listener, which calls clickRenew or clickDetail by view id.
 */
package com.cyletro.xiniu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lt.common.ConvertHelper;
import com.lt.common.ListUtils;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ItemMyServiceBinding;
import com.cyletro.xiniu.utils.CommonUtils;
import com.xy.vpnsdk.bean.UserServiceData;

public class AdapterMyService extends BaseAdapter {
    public interface onItemClick {
        void clickRenew(UserServiceData.UserServiceInfo info);

        void clickDetail(UserServiceData.UserServiceInfo info);
    }

    /**
     * Created in the constructor and changed in place through clear and addData, so the object
     * that getData returns stays the one the adapter uses.
     */
    private UserServiceData data;
    private onItemClick mOnItemClick;

    public AdapterMyService(onItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
        data = new UserServiceData();
    }

    @Override
    public int getCount() {
        return ListUtils.getSize(data.getData());
    }

    public UserServiceData.UserServiceInfo getItemData(int pos) {
        if (pos < getCount()) {
            return data.getData().get(pos);
        }
        return null;
    }

    public UserServiceData getData() {
        return data;
    }

    // Page 0 replaces the list, later pages are appended
    public void setData(UserServiceData data) {
        // A null page is ignored: the list stays as it is and nothing is redrawn.
        if (data == null) return;
        // Example: loading page 0 after pages 0 to 2 clears the held rows before the new page is
        // added.
        if (data.getPageIndex() == 0) {
            this.data.clear();
        }
        // These fields are overwritten by each page, so they describe the page loaded last.
        this.data.setPageIndex(data.getPageIndex());
        this.data.setPageSize(data.getPageSize());
        this.data.setTotalCount(data.getTotalCount());
        this.data.addData(data.getData());
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private View.OnClickListener listener = v -> {
        int pos = ConvertHelper.Instance().getInt(v.getTag());
        UserServiceData.UserServiceInfo info = null;
        // The bounds check guards a stale tag after the list has shrunk, for example after
        // clearData, and no callback fires then.
        if (pos < ListUtils.getSize(data.getData())) {
            info = data.getData().get(pos);
        }
        if ((mOnItemClick != null) && (info != null)) {
            // Dispatch is by view id because both buttons share this listener. Any other id is
            // ignored.
            switch (v.getId()) {
                case R.id.tv_renew:
                    mOnItemClick.clickRenew(info);
                    break;
                case R.id.tv_renew_detail:
                    mOnItemClick.clickDetail(info);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        ItemMyServiceBinding holder;
        if (convertView == null) {
            holder = ItemMyServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            ret = holder.getRoot();
            ret.setTag(holder);
        } else {
            ret = convertView;
            holder = (ItemMyServiceBinding) ret.getTag();
        }
        UserServiceData.UserServiceInfo info = getItemData(position);
        if (info != null) {
            holder.tvExpireTime.setText(info.ExpireTime);
            holder.tvId.setText(info.ServiceID);
            // LineCount is turned into a String because setText with an int looks up a resource
            // id.
            holder.tvDeviceCount.setText(String.valueOf(info.LineCount));
            holder.tvName.setText(info.ServiceName);
            holder.tvSurplusTime.setText(CommonUtils.getFriendlyTime(info.RemainTime));

            // Tags and listeners are set on every bind so recycled buttons point to the current
            // position. A row with null info keeps its old tags.
            holder.tvRenewDetail.setTag(position);
            holder.tvRenewDetail.setOnClickListener(listener);

            holder.tvRenew.setTag(position);
            holder.tvRenew.setOnClickListener(listener);
        }

        return ret;
    }
}
