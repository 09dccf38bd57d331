/* Replacement for the unserved com.lt library, written from this project's callers: a layout wrapping a view with pull-down refresh and load-at-end. */
package com.lt.pullrefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds the refreshable view. Dragging down while isReadyForPullDown() moves the view along, and a
 * release beyond the threshold calls onPullDownToRefresh (once until onPullDownRefreshComplete).
 * Subclasses call onReachEnd() when the last item is shown; with scroll-load enabled and more data
 * that calls onPullUpToRefresh (once until onPullUpRefreshComplete).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mPullThreshold;
    private OnRefreshListener<T> mListener;
    private boolean mScrollLoadEnabled;
    private boolean mHasMoreData = true;
    private boolean mPullingDown;
    private boolean mPullingUp;
    private boolean mDragging;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the view shows its start, so a downward drag means "refresh". */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        mScrollLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    public void onPullDownRefreshComplete() {
        mPullingDown = false;
    }

    public void onPullUpRefreshComplete() {
        mPullingUp = false;
    }

    protected void onReachEnd() {
        if (mScrollLoadEnabled && mHasMoreData && !mPullingUp && mListener != null) {
            mPullingUp = true;
            mListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPullingDown && ev.getY() - mDownY > mTouchSlop && isReadyForPullDown()) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = !mPullingDown && isReadyForPullDown();
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    mRefreshableView.setTranslationY(Math.max(0, ev.getY() - mDownY) / 2);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && ev.getY() - mDownY >= mPullThreshold;
                mDragging = false;
                mRefreshableView.setTranslationY(0);
                if (release && mListener != null) {
                    mPullingDown = true;
                    mListener.onPullDownToRefresh(this);
                }
                return true;
            default:
                return mDragging;
        }
    }
}
