/*
 * Shows provinces as expandable rows, each with a nested city list. A click on a row's container
 * opens that province and closes every other one, so at most one is open at a time. getView then
 * binds the open province's cities to the shared AdapterCity, shows its list and turns its arrow.
 * The caller supplies the AreaInfo list through setData and an onAreaSelect callback, which is
 * passed down to the city adapter and reports the chosen province and city.
 */
package com.cyletro.xiniu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;

import com.lt.common.ConvertHelper;
import com.lt.common.ListUtils;
import com.cyletro.xiniu.databinding.ItemAreaBinding;
import com.xy.vpnsdk.bean.AreaInfo;

import java.util.List;

public class AdapterArea extends BaseAdapter {
    private List<AreaInfo> mList;

    public interface onAreaSelect {
        void areaChange(String province, String city);
    }

    private onAreaSelect mOnAreaSelect;
    /**
     * A single instance is shared by every row's nested list and holds the cities of the last open
     * province it was given. Closed rows hide their list instead of emptying it.
     */
    AdapterCity mAdapterCity = new AdapterCity();

    public AdapterArea(onAreaSelect onAreaSelect) {
        this.mOnAreaSelect = onAreaSelect;
    }

    @Override
    public int getCount() {
        return ListUtils.getSize(mList);
    }

    public AreaInfo getData(int pos) {
        // Past the end of the list this returns null, and getView then leaves the row unbound.
        if (pos < getCount()) {
            return mList.get(pos);
        }
        return null;
    }

    public void setData(List<AreaInfo> list) {
        this.mList = list;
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

    // Toggles the clicked province open and closes all others
    private View.OnClickListener listener = v -> {
        int pos = ConvertHelper.Instance().getInt(v.getTag(), -1);
        if (pos == -1) return;
        for (int i = 0; i < getCount(); i++) {
            // Example: with rows 0 to 2 and row 1 open, a click on row 1 gives false for every
            // row, which collapses it; a click on row 2 gives true for row 2 only.
            mList.get(i).isOpen = (!mList.get(i).isOpen) && (i == pos);
        }
        notifyDataSetChanged();
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        ItemAreaBinding holder;
        // New views are inflated and wired to the listener once. Recycled views reuse the binding
        // kept in their tag.
        if (convertView == null) {
            holder = ItemAreaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ret = holder.getRoot();
            ret.setTag(holder);

            holder.container.setOnClickListener(listener);
            holder.listView.setDividerHeight(0);
        } else {
            holder = (ItemAreaBinding) ret.getTag();
        }
        // The position is set again on every bind because a recycled container still carries its
        // previous row's tag, and the click listener reads it back.
        holder.container.setTag(position);
        AreaInfo areaInfo = getData(position);
        if (areaInfo != null) {
            holder.tvProvince.setText(areaInfo.province);
            holder.listView.setAdapter(mAdapterCity);
            if (areaInfo.isOpen) {
                // Passing the open province's data may call the callback at once, because
                // AdapterCity.setData reports a province that isn't the saved one.
                mAdapterCity.setData(mOnAreaSelect, areaInfo.citys, areaInfo.province);
                holder.listView.setVisibility(View.VISIBLE);
                viewRotate(holder.imgJt);
            } else {
                holder.imgJt.clearAnimation();
                holder.listView.setVisibility(View.GONE);
            }
        }
        return ret;
    }

    /**
     * Turns the arrow 90 degrees about its centre over 500 ms. fillAfter keeps it turned, and
     * clearAnimation in getView returns it to rest when the row closes.
     */
    private void viewRotate(final View view) {
        RotateAnimation rotateAnim = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        rotateAnim.setDuration(500);
        rotateAnim.setRepeatCount(0);
        rotateAnim.setFillAfter(true);
        rotateAnim.setStartOffset(10);
        view.setAnimation(rotateAnim);
    }
}
