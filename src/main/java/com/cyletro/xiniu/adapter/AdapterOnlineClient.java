/*
 * Pages through online clients. Each setData merges a page into one OnlineClientData held by the
 * adapter, clearing it first on page 0 and copying the paging fields. Rows show each client's IP
 * and last active time.
 */
package com.cyletro.xiniu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lt.common.ListUtils;
import com.cyletro.xiniu.databinding.ItemOnlineClientBinding;
import com.xy.vpnsdk.bean.OnlineClientData;

public class AdapterOnlineClient extends BaseAdapter {

    /**
     * Never null: it is created in the constructor and changed in place, and getData exposes it so
     * callers can read the paging state.
     */
    private OnlineClientData data;

    public AdapterOnlineClient() {
        data = new OnlineClientData();
    }

    @Override
    public int getCount() {
        return ListUtils.getSize(data.getData());
    }

    public OnlineClientData.OnlineClientInfo getItemData(int pos) {
        if (pos < getCount()) {
            return data.getData().get(pos);
        }
        return null;
    }

    public OnlineClientData getData() {
        return data;
    }

    // Page 0 replaces the list, later pages are appended
    public void setData(OnlineClientData data) {
        // A null page leaves the list as it is and doesn't redraw.
        if (data == null) return;
        if (data.getPageIndex() == 0) {
            this.data.clear();
        }
        // The paging fields always reflect the page loaded last.
        this.data.setPageIndex(data.getPageIndex());
        this.data.setPageSize(data.getPageSize());
        this.data.setTotalCount(data.getTotalCount());
        this.data.addData(data.getData());
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws. A later page 0 starts it again.
     */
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
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        ItemOnlineClientBinding holder;
        if (convertView == null) {
            holder = ItemOnlineClientBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            ret = holder.getRoot();
            ret.setTag(holder);
        } else {
            ret = convertView;
            holder = (ItemOnlineClientBinding) ret.getTag();
        }
        OnlineClientData.OnlineClientInfo info = getItemData(position);
        // A null entry leaves the recycled row's old IP and time in place.
        if (info != null) {
            holder.tvIp.setText(info.getIP());
            holder.tvTime.setText(info.getLastActiveTime());

        }

        return ret;
    }
}
