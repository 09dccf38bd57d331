/*
 * Wraps a title bar view by looking up its left image, right image and title, and routes their
 * clicks. A left click calls the callback's onLeft when one is set and otherwise finishes the
 * activity; a right click does nothing without a callback. A null bar view leaves every child
 * null, so all setters become no-ops.
 */
package com.cyletro.xiniu.plug;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyletro.xiniu.R;

public class TopBarHelper implements View.OnClickListener {
    private Activity mActivity;
    private View mView;
    private ImageView iv_bar_left, iv_bar_right;
    private TextView tv_bar_title;
    private onBarClickBack mBarClickBack;


    public TopBarHelper(Activity activity, View view) {
        this.mActivity = activity;
        this.init(view);
    }

    /**
     * With a non-null view, all three ids must exist in it, because the listeners are set without
     * null checks.
     */
    private void init(View view) {
        if (view != null) {
            this.mView = view;
            iv_bar_left = view.findViewById(R.id.iv_bar_left);
            iv_bar_right = view.findViewById(R.id.iv_bar_right);
            tv_bar_title = view.findViewById(R.id.tv_bar_title);
            iv_bar_left.setOnClickListener(this);
            iv_bar_right.setOnClickListener(this);
        }
    }

    public void setTitle(Object title) {
        if (tv_bar_title != null && title != null) {
            // An Integer is treated as a string resource id; any other object is shown via
            // String.valueOf, so a Long 5 displays "5".
            if (title instanceof Integer) {
                int res = (Integer) title;
                tv_bar_title.setText(res);
            } else {
                tv_bar_title.setText(String.valueOf(title));
            }

        }
    }

    public void setTitleColor(int color) {
        if (tv_bar_title != null) tv_bar_title.setTextColor(color);
    }

    public void setCallBack(onBarClickBack callBack) {
        this.mBarClickBack = callBack;
    }

    public void setLeftVisibility(int status) {
        if (iv_bar_left != null) iv_bar_left.setVisibility(status);
    }

    public void setRightVisibility(int status) {
        if (iv_bar_right != null) iv_bar_right.setVisibility(status);
    }

    public void setLeftImage(int res) {
        if (iv_bar_left != null) iv_bar_left.setImageResource(res);
    }

    public void setRightImage(int res) {
        if (iv_bar_right != null) iv_bar_right.setImageResource(res);
    }

    public void setBg(int color) {
        if (mView != null) mView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_left:
                // With no callback set, the left button acts as a back button.
                if (mBarClickBack == null) {
                    mActivity.finish();
                } else {
                    mBarClickBack.onLeft();
                }
                break;
            case R.id.iv_bar_right:
                if (mBarClickBack != null) mBarClickBack.onRight();
                break;
        }
    }

    public interface onBarClickBack {
        void onLeft();

        void onRight();
    }
}
