/*
 * Shows the connect modes from an integer resource array as a single-choice list, with the checked
 * row following the SDK's connect mode. A click on an unchecked row writes the new mode to the
 * SDK, clears the stored area by setting province and city to empty, and redraws so only the new
 * mode is checked.
 */
package com.cyletro.xiniu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lt.common.ConvertHelper;
import com.lt.common.LogUtils;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ItemSelectTextviewBinding;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.xyOpenSdk;
import com.xy.vpnsdk.xySetting;

public class AdapterConMode extends BaseAdapter {
    private int[] mList;

    private int mSelect;

    /**
     * The option values and the current mode are read once, so a mode changed elsewhere shows only
     * in a newly built adapter.
     */
    public AdapterConMode(Activity activity) {
        mList = activity.getResources().getIntArray(R.array.con_mode_c);
        mSelect = xyOpenSdk.getInstance().getConnectMode();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.length;
    }

    public int getData(int pos) {
        if (pos < getCount()) {
            return mList[pos];
        }
        // -1 marks an out-of-range position, and the callers skip that value.
        return -1;
    }

    // Switching the connect mode also resets the selected area
    private View.OnClickListener listener = v -> {
        int pos = ConvertHelper.Instance().getInt(v.getTag(), -1);
        if (pos == -1) return;
        int select = getData(pos);
        // The guard skips invalid positions and clicks on the mode already chosen, so the area is
        // reset only on a real change.
        if (select != -1 && select != mSelect) {
            mSelect = select;
            xyOpenSdk.getInstance().setConnectMode(mSelect);
            xySetting.Instance().setArea("", "");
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
        // Refreshed on every bind so the listener of a recycled container reads the current row.
        holder.container.setTag(position);
        int select = getData(position);
        if (select != -1) {
            LogUtils.e("data" + select);
            // The label comes from ComUtils for the numeric mode value. The array value itself is
            // never shown.
            holder.tvContent.setText(ComUtils.getConnectModeStr(select));
            if (select == mSelect)
                holder.fCheck.setBackgroundResource(R.drawable.cb_checked);
            else
                holder.fCheck.setBackgroundResource(R.drawable.cb_uncheck);
        }

        return ret;
    }
}
