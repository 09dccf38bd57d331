/*
 * Backs the city list inside an open province row. Position 0 is a random entry and positions from
 * 1 map to the city array. setData loads a province and its cities and restores the saved city
 * from xySetting when the province matches. Each time the checked row is drawn it reports
 * (province, city) through onAreaSelect, so a click that changes mSelect and redraws also sends
 * that report. For the province "全国随机" only the single random row is shown.
 */
package com.cyletro.xiniu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lt.app.ResHelper;
import com.lt.common.ConvertHelper;
import com.lt.common.StringUtils;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ItemAreaCityBinding;
import com.xy.vpnsdk.xySetting;

public class AdapterCity extends BaseAdapter {
    private String[] mList;
    private String mProvince;
    private String mSelect;
    private AdapterArea.onAreaSelect mOnAreaSelect;

    @Override
    public int getCount() {
        if (mProvince == null) return 0;
        // Example: 3 cities give 4 rows. The province "全国随机" or a null city array gives 1 row, and
        // no province at all gives 0.
        return mList != null && !"全国随机".equals(mProvince) ? mList.length + 1 : 1;
    }

    // Position 0 is the "random" entry, the cities follow it
    public String getData(int pos) {
        if (pos == 0) {
            // For "全国随机" the row shows that literal. Otherwise it shows a localized label from
            // resources, and mSelect is compared against whichever text is shown.
            return "全国随机".equals(mProvince) ? "全国随机" : ResHelper.getString(R.string.province_random);
        }
        if (pos - 1 < getCount()) {
            return mList[pos - 1];
        }
        return null;
    }

    /**
     * province is dereferenced before any check, so it must not be null.
     */
    public void setData(AdapterArea.onAreaSelect onAreaSelect, String[] list, String province) {
        this.mOnAreaSelect = onAreaSelect;
        this.mList = list;
        this.mProvince = province;
        // The stored city is restored only when province matches the stored province. Any other province
        // except "全国随机" starts unselected and immediately reports (province, "").
        if (province.equals(xySetting.Instance().getAreaProvince())) {
            mSelect = xySetting.Instance().getAreaCity();
        } else {
            if ("全国随机".equals(mProvince)) {
                mSelect = "全国随机";
            } else {
                mSelect = "";
                if (mOnAreaSelect != null) {
                    mOnAreaSelect.areaChange(mProvince, mSelect);
                }
            }
        }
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
        int pos = ConvertHelper.Instance().getInt(v.getTag(), -1);
        if (pos == -1) return;
        String select = getData(pos);
        // The case-insensitive compare matches getView's check. A click on the already selected
        // row does nothing.
        if (select != null && !select.equalsIgnoreCase(mSelect)) {
            mSelect = select;
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        ItemAreaCityBinding holder;
        if (convertView == null) {
            holder = ItemAreaCityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            ret = holder.getRoot();
            ret.setTag(holder);
            // The listener is attached once per inflated view, and the position tag below is
            // refreshed on every bind.
            holder.container.setOnClickListener(listener);
        } else {
            ret = convertView;
            holder = (ItemAreaCityBinding) ret.getTag();
        }
        holder.container.setTag(position);
        String select = getData(position);
        // A blank or null entry leaves the recycled view's previous text and check state as they
        // were.
        if (!StringUtils.isBlank(select)) {
            holder.tvContent.setText(select);

            // The callback fires from getView, so it runs on every draw of the checked row,
            // including each redraw after notifyDataSetChanged, and not only on clicks. Handlers
            // must accept repeated calls with the same values.
            if (select.equalsIgnoreCase(mSelect)) {
                holder.fCheck.setBackgroundResource(R.drawable.cb_checked);
                if (mOnAreaSelect != null) {
                    mOnAreaSelect.areaChange(mProvince, mSelect);
                }
            } else
                holder.fCheck.setBackgroundResource(R.drawable.cb_uncheck);
        }
        return ret;
    }
}
