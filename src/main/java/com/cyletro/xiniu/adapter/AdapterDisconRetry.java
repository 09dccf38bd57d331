/*
 * Offers reconnect-retry values from a string resource array as a single-choice list, kept in the
 * preference key "key_reconnect_retry". A click stores the chosen string and redraws. Each row
 * shows either a seconds label or the limited-time text.
 */
package com.cyletro.xiniu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lt.app.ResHelper;
import com.lt.common.ConvertHelper;
import com.lt.common.StringUtils;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ItemSelectTextviewBinding;
import com.xy.vpnsdk.xySetting;

public class AdapterDisconRetry extends BaseAdapter {
    private String[] mList;

    private String mSelect;

    public AdapterDisconRetry(Activity activity) {
        mList = activity.getResources().getStringArray(R.array.key_reconnect_retry);
        // "3" is used when nothing is stored. Rows are checked by string comparison, so a stored
        // value that isn't in the array leaves no row checked.
        mSelect = xySetting.Instance().getPreference().getString("key_reconnect_retry", "3");
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.length;
    }

    public String getData(int pos) {
        if (pos < getCount()) {
            return mList[pos];
        }
        return null;
    }

    private View.OnClickListener listener = v -> {
        int pos = ConvertHelper.Instance().getInt(v.getTag(), -1);
        if (pos == -1) return;
        String select = getData(pos);
        // The case-insensitive compare matches getView, so a click on the checked row neither
        // writes nor redraws.
        if (select != null && !select.equalsIgnoreCase(mSelect)) {
            mSelect = select;
            // The raw array string, such as "5" or "-1", is stored and not the label shown on
            // screen.
            xySetting.Instance().getPreference().putString("key_reconnect_retry", mSelect);
            notifyDataSetChanged();
        }
    };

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
        ItemSelectTextviewBinding holder;
        if (convertView == null) {
            holder = ItemSelectTextviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder.container.setOnClickListener(listener);
            ret = holder.getRoot();
            ret.setTag(holder);
        } else {
            ret = convertView;
            holder = (ItemSelectTextviewBinding) ret.getTag();
        }
        holder.container.setTag(position);
        String select = getData(position);
        // Blank entries keep the recycled view's old text and check state.
        if (!StringUtils.isBlank(select)) {
            // "-1" stands for retrying without a time limit
            if ("-1".equals(select))
                holder.tvContent.setText(R.string.limited_time);
            else
                holder.tvContent.setText(ResHelper.getString(R.string.s_second, select));
            // Example: the entry "5" fills the s_second format with "5" and is checked when the
            // stored preference is "5".
            if (select.equalsIgnoreCase(mSelect))
                holder.fCheck.setBackgroundResource(R.drawable.cb_checked);
            else
                holder.fCheck.setBackgroundResource(R.drawable.cb_uncheck);
        }

        return ret;
    }
}
