/*
 * Shows a screen-sized "no data" placeholder as a list header and switches scroll loading on a
 * pull-to-refresh list to match. One of the init overloads must bind a list before add() or
 * remove() has any effect. add() inserts the placeholder and turns load-more off; remove() takes
 * it out and turns load-more back on. The placeholder is inflated once, lazily, and the same
 * instance is reused, so remove() finds the view that add() inserted.
 */
package com.cyletro.xiniu.plug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lt.phone.ScreenHelper;
import com.lt.pullrefresh.PullToRefreshListView;
import com.cyletro.xiniu.R;

public class EmptyViewHelper {
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private View emptyView;
    private LayoutInflater mInflater;
    /**
     * Placeholder height in pixels; 0 selects the default of screen height minus 90dp.
     */
    private int height;//高度

    public EmptyViewHelper(Activity context) {
        this.mInflater = context.getLayoutInflater();
    }

    public EmptyViewHelper(Fragment mFragment) {
        // When the fragment is not attached, the inflater stays null and no placeholder view is
        // ever built.
        if (mFragment.getActivity() != null) {
            this.mInflater = mFragment.getActivity().getLayoutInflater();
        }
    }

    //添加无数据view
    public void add() {
        if (refreshListView != null) {
            refreshListView.setScrollLoadEnabled(false);
        }

        // Adding only when there are no headers keeps the placeholder from being added twice, but
        // it also skips the add when the list already has any other header.
        if (listView != null && listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(getEmptyView());
        }
    }

    //去除无数据view
    public void remove() {
        if (refreshListView != null) {
            refreshListView.setScrollLoadEnabled(true);
        }

        if (listView != null) {
            // Removal relies on getEmptyView() returning the cached instance that add() inserted.
            listView.removeHeaderView(getEmptyView());
        }
    }

    public void init(PullToRefreshListView refreshListView) {
        this.refreshListView = refreshListView;
        this.listView = refreshListView.getRefreshableView();
    }

    /**
     * The height only matters if it is set before the first add(), because the view is sized once
     * when it is inflated.
     */
    public void init(PullToRefreshListView refreshListView, int height) {
        this.height = height;
        init(refreshListView);
    }

    public void init(ListView listView) {
        this.listView = listView;
    }

    //无数据页面
    private View getEmptyView() {
        if (emptyView == null && mInflater != null) {
            emptyView = mInflater.inflate(R.layout.view_empty_list, null);
            // Default sizing example: a 1920px screen at density 3 gives 1920 - 270 = 1650px of
            // height.
            if (height == 0) {
                emptyView.setLayoutParams(new AbsListView.LayoutParams(
                        ScreenHelper.getScreenWidth(),
                        ScreenHelper.getScreenHeight() - ScreenHelper.Instance().dip2px(90.0F)));
            } else {
                emptyView.setLayoutParams(
                        new AbsListView.LayoutParams(ScreenHelper.getScreenWidth(), height));
            }

        }
        return emptyView;
    }
}
