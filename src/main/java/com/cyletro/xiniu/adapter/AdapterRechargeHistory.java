/*
 * Pages through the user's recharge bills. Each setData merges a page into one BillHistoryData
 * held by the adapter, clearing it first on page 0 and copying the paging fields. Each row shows
 * the bill id, the formatted price inside the rmb string and the product name.
 */
package com.cyletro.xiniu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lt.app.ResHelper;
import com.lt.common.FormatHelper;
import com.lt.common.ListUtils;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ItemRechargeHistoryBinding;
import com.xy.vpnsdk.bean.BillHistoryData;

public class AdapterRechargeHistory extends BaseAdapter {

    /**
     * Created in the constructor and changed in place, so the object that getData returns stays
     * the one the adapter draws from.
     */
    private BillHistoryData data;

    public AdapterRechargeHistory() {
        data = new BillHistoryData();
    }

    @Override
    public int getCount() {
        return ListUtils.getSize(data.getData());
    }

    public BillHistoryData.BillHistoryInfo getItemData(int pos) {
        if (pos < getCount()) {
            return data.getData().get(pos);
        }
        return null;
    }

    public BillHistoryData getData() {
        return data;
    }

    // Page 0 replaces the list, later pages are appended
    public void setData(BillHistoryData data) {
        if (data == null) return;
        // Example: loading page 0 again clears the held bills before the new page is added, so a
        // refresh doesn't duplicate rows.
        if (data.getPageIndex() == 0) {
            this.data.clear();
        }
        // These fields come from the page loaded last.
        this.data.setPageIndex(data.getPageIndex());
        this.data.setPageSize(data.getPageSize());
        this.data.setTotalCount(data.getTotalCount());
        this.data.addData(data.getData());
        notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the held bills and redraws, leaving no rows.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        ItemRechargeHistoryBinding holder;
        if (convertView == null) {
            holder = ItemRechargeHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            ret = holder.getRoot();
            ret.setTag(holder);
        } else {
            ret = convertView;
            holder = (ItemRechargeHistoryBinding) ret.getTag();
        }
        BillHistoryData.BillHistoryInfo info = getItemData(position);
        // A null entry leaves the recycled row's previous text on screen.
        if (info != null) {
            holder.tvId.setText(info.BillID);
            // The price is formatted by FormatHelper.formatCny and then put into the R.string.rmb
            // format.
            String money = FormatHelper.Instance().formatCny(info.Price);
            holder.tvRechargeMoney.setText(ResHelper.getString(R.string.rmb, money));
            holder.tvName.setText(info.ProductName);

        }

        return ret;
    }
}
