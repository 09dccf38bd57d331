/*
 * Shows one settings option list, chosen by the "optKey" string extra. The value "key_con_mode"
 * gives the connection-mode adapter and title. The value "key_reconnect_retry" gives the
 * reconnect-retry adapter and title.
 */
package com.cyletro.xiniu.act.set;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.lt.bean.RequestResult;
import com.lt.common.StringUtils;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.adapter.AdapterConMode;
import com.cyletro.xiniu.adapter.AdapterDisconRetry;
import com.cyletro.xiniu.databinding.ActListviewBinding;

/**
 * 设置选项选择（连接模式 / 断线重试）
 */
public class ActSetSelect extends BaseActivityMy {
    private ActListviewBinding binding;
    String mType;

    @Override
    protected void receiveMessage(Message msg) {
        if (msg.what > 10000) {
            RequestResult object = (RequestResult) msg.obj;
            if (object == null) {
                showToast(R.string.bad_request);
                return;
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ActListviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // A blank or missing key shows an error toast and closes the screen. The return stops the
        // list from being set up.
        mType = getIntent().getStringExtra("optKey");
        if (StringUtils.isBlank(mType)) {
            showToast(R.string.error_app);
            finish();
            return;
        }
        binding.listView.setCacheColorHint(Color.TRANSPARENT);
        binding.listView.setDividerHeight(0);
        // Any other key leaves the list without an adapter and the top bar without a title.
        switch (mType) {
            case "key_con_mode":
                getTopBarHelper().setTitle(R.string.con_mode);
                binding.listView.setAdapter(new AdapterConMode(this));
                break;
            case "key_reconnect_retry":
                getTopBarHelper().setTitle(R.string.discon_retry);
                binding.listView.setAdapter(new AdapterDisconRetry(this));
                break;
        }


    }

}
