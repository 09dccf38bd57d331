/*
 * Pages fragments through a ViewPager in the order they were added, with the behavior that lets
 * only the current page's fragment reach resumed. The pager is remembered from startUpdate and the
 * primary page's fragment from setPrimaryItem, so setCurrentItem and getCurrentFragment depend on
 * the pager having laid out pages.
 */
package com.cyletro.xiniu.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：只有当前页的 Fragment 处于 resumed 状态，切换页面时触发 onResume / onPause
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {
    private final List<F> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    private F mCurrentFragment;

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        mFragments.add(fragment);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        // Assumes the container is a ViewPager; it is kept so setCurrentItem can switch pages by
        // fragment class.
        mViewPager = (ViewPager) container;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Null until the pager first reports a primary item.
        mCurrentFragment = (F) object;
    }

    public void setCurrentItem(Class<? extends Fragment> cls) {
        for (int i = 0; i < mFragments.size(); i++) {
            // Exact class match, so a subclass does not match; the first match wins, and nothing
            // happens if none matches or the pager is not yet known.
            if (mFragments.get(i).getClass() == cls) {
                if (mViewPager != null) mViewPager.setCurrentItem(i);
                return;
            }
        }
    }

    public F getCurrentFragment() {
        return mCurrentFragment;
    }
}
