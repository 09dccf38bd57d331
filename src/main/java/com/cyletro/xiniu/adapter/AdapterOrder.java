/*
 * Shows purchasable products as image rows. updateData replaces the ProductInfo list, and getView
 * loads each product's promotion image through Glide, bound to the fragment, from the current
 * server's host with the image path appended. A click on a row passes that product and its ID to
 * the supplied OnItemClickListener.
 */
package com.cyletro.xiniu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.lt.common.ConvertHelper;
import com.lt.common.ListUtils;
import com.lt.common.LogUtils;
import com.lt.common.StringUtils;
import com.cyletro.xiniu.GlideApp;
import com.cyletro.xiniu.databinding.ItemOrderBinding;
import com.cyletro.xiniu.utils.MyCustomTarget;
import com.xy.vpnsdk.bean.ProductInfo;
import com.xy.vpnsdk.bean.ServerInfo;
import com.xy.vpnsdk.l.OnItemClickListener;
import com.xy.vpnsdk.xySetting;

import java.util.List;

public class AdapterOrder extends BaseAdapter {
    private List<ProductInfo> mList;
    private OnItemClickListener itemClickListener;
    /**
     * Glide requests made with this fragment follow its lifecycle, so image loads stop with it.
     */
    private Fragment mFragment;

    public AdapterOrder(Fragment mFragment, OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.mFragment = mFragment;
    }

    @Override
    public int getCount() {
        return ListUtils.getSize(mList);
    }

    public ProductInfo getData(int pos) {
        if (pos < getCount()) {
            return mList.get(pos);
        }
        return null;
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
        // -1 means the container has no position tag yet, and then no click is reported.
        if (itemClickListener != null && pos != -1) {
            itemClickListener.onClickItem(getData(pos), getData(pos).getProductID());
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        ItemOrderBinding holder;
        if (convertView == null) {
            holder = ItemOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ret = holder.getRoot();
            ret.setTag(holder);
            holder.container.setOnClickListener(listener);
        } else {
            ret = convertView;
            holder = (ItemOrderBinding) ret.getTag();
        }
        ProductInfo info = getData(position);
        if (info != null) {
            // The tag is set only for rows with data, and only the container is clickable.
            holder.container.setTag(position);
            LogUtils.e(getUrl() + info.getPromotionMImg());
            // The host comes from getUrl, which may still be empty if no valid server has been
            // found yet.
            GlideApp.with(mFragment)
                    .load(getUrl() + info.getPromotionMImg())
                    .into(new MyCustomTarget(holder.ivProduct));
        }
        return ret;
    }

    /**
     * The caller's list is kept as given and redrawn at once.
     */
    public void updateData(List<ProductInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Cached host. It stays empty until getUrl finds a valid current server.
     */
    private String url = "";

    // Image base URL, taken from the current server once it is valid
    private String getUrl() {
        // Example: with no valid server, url stays "" and the next getView tries again. Once a
        // host is found it is cached for the adapter's lifetime, even if the server changes later.
        if (StringUtils.isEmpty(url)) {
            ServerInfo currentServer = xySetting.Instance().getServer();
            if ((null != currentServer) && currentServer.check()) {
                url = currentServer.Host;
            }
        }
        return url;
    }

}
