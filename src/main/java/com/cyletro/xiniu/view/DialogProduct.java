/*
 * Bottom sheet with a non-cyclic wheel for picking one product. show fills the wheel with product
 * names, or with a single not-found row when the list is empty, and then positions it. The wheel's
 * selection listener updates the current product. The confirm button closes the dialog and passes
 * that product to the onProductSelect callback, and cancel only closes it.
 */
package com.cyletro.xiniu.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lt.app.ResHelper;
import com.lt.base.BaseDialog;
import com.lt.common.ListUtils;
import com.lt.common.LogUtils;
import com.lt.phone.ScreenHelper;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.adapter.ArrayWheelAdapter;
import com.xy.vpnsdk.bean.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class DialogProduct extends BaseDialog implements View.OnClickListener {
    private WheelView wheel_view;
    private List<ProductInfo> mList;
    /**
     * Kept between shows and starts at 0. Only a product ID match in show changes it.
     */
    private int mSelectIndex = 0;
    private ProductInfo mProductInfo;
    private onProductSelect mOnProductSelect;

    public DialogProduct(Activity mActivity, onProductSelect onProductSelect) {
        super(mActivity, R.style.dialog_my);
        this.mActivity = mActivity;
        mOnProductSelect = onProductSelect;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setContentView(R.layout.dialog_product);
        getWindow().setGravity(Gravity.BOTTOM);
        setDialogSize(ScreenHelper.getScreenWidth(), 0);
        wheel_view = findViewById(R.id.wheel_view);
        wheel_view.setCyclic(false);//是否循环滚动
        wheel_view.setTextXOffset(0);//文字水平偏移
        findViewById(R.id.view_sure).setOnClickListener(this);
        findViewById(R.id.view_cancel).setOnClickListener(this);
    }

    /**
     * The preselected item is matched by product ID. With no match, the wheel opens at the index
     * from the previous show, or at 0 the first time, and that row's product becomes the selection.
     */
    public void show(List<ProductInfo> list, ProductInfo selectProduct) {
        if (this.showDialog()) {
            mProductInfo = selectProduct;
            mList = list;
            // 选项
            List<String> items = new ArrayList<String>();
            // If several products share the given ID, the last one wins.
            if (!ListUtils.isEmpty(mList)) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mProductInfo != null
                            && mProductInfo.getProductID() == mList.get(i).getProductID()) {
                        mSelectIndex = i;
                    }
                    items.add(mList.get(i).getProductName());
                }
            } else {
                // The placeholder row has no product behind it, so the given product, possibly
                // null, stays selected.
                items.add(ResHelper.getString(R.string.product_not_exist));
            }

            wheel_view.setAdapter(new ArrayWheelAdapter<String>(items));
            wheel_view.setCurrentItem(mSelectIndex);
            // Keeps mList.get in range. If the stored index is past the end of a shorter new list,
            // for example 4 with 3 items, the given product stays selected.
            if (mSelectIndex < ListUtils.getSize(mList)) mProductInfo = mList.get(mSelectIndex);
            wheel_view.setOnItemSelectedListener(itemSelectedListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_sure:
                // Closes first, then reports the current product.
                close();


                if (mOnProductSelect != null) {
                    // This is the product of the row the wheel opened at until the wheel reports a
                    // change, or null when the list was empty and none was given.
                    mOnProductSelect.onSelect(mProductInfo);
                }

                break;
            case R.id.view_cancel:
                close();
                break;
        }
    }

    /**
     * Updates only the product, not mSelectIndex. A row index beyond the list, such as the
     * placeholder row, is ignored.
     */
    private OnItemSelectedListener itemSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            LogUtils.e(TAG, "[Dialog]selectedIndex: " + index);
            if (index < ListUtils.getSize(mList)) {
                mProductInfo = mList.get(index);
            }
        }
    };


    /**
     * Receives the confirmed product, which may be null.
     */
    public interface onProductSelect {

        void onSelect(ProductInfo productInfo);
    }
}
