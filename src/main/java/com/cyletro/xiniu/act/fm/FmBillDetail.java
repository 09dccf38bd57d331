/*
 * Shows one bill's details from a BillHistoryInfo that the caller must place in DataHolder under
 * KEY before opening this fragment through ActFm. If that entry is missing, the fragment shows an
 * error and finishes. Otherwise init fills the text fields once.
 */
package com.cyletro.xiniu.act.fm;

import android.os.Message;
import android.view.View;

import com.lt.app.DataHolder;
import com.lt.app.ResHelper;
import com.lt.common.FormatHelper;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ViewBillDetailBinding;
import com.cyletro.xiniu.utils.CommonUtils;
import com.xy.vpnsdk.bean.BillHistoryData;

/**
 * 账单详情碎片，依赖：接收DataHolder中KEY:UserOrderInfo的BillHistoryInfo
 */
public class FmBillDetail extends BaseActFm<ActFm, ViewBillDetailBinding> {

    public static final String KEY = "UserOrderInfo";
    BillHistoryData.BillHistoryInfo mInfo;

    @Override
    protected void receiveMessage(Message msg) {

    }

    @Override
    protected View getLayoutView() {
        binding = ViewBillDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        getTopBarHelper().setTitle(R.string.bill_detail);
        mInfo = (BillHistoryData.BillHistoryInfo) DataHolder.Instance().getData(KEY);
        if (mInfo == null) {
            showToast(R.string.error_app);
            finish();
            return;
        }
        binding.tvName.setText(mInfo.ProductName);
        // The price is formatted by formatCny and then inserted into the rmb string resource,
        // while RemainTime is turned into readable text by getFriendlyTime.
        String sum = FormatHelper.Instance().formatCny(mInfo.Price);
        binding.tvRechargeMoney.setText(ResHelper.getString(R.string.rmb, sum));
        binding.tvBuyTime.setText(mInfo.PayTime);
        binding.tvExpireTime.setText(mInfo.ExpireTime);
        binding.tvId.setText(mInfo.BillID);
        binding.tvSurplusTime.setText(CommonUtils.getFriendlyTime(mInfo.RemainTime));
        // String.valueOf hands setText text; a bare int would instead be read as a string resource
        // id.
        binding.tvDeviceCount.setText(String.valueOf(mInfo.LineTimes));
        binding.tvBeginTime.setText(mInfo.BeginTime);

    }
}
