/*
 * Bare activity that inflates its layout and does nothing in init. For a network reply (what above
 * 10000) that arrives without a RequestInfo, it shows the bad_request toast, and it ignores
 * everything else.
 */
package com.cyletro.xiniu.act;

import android.os.Message;
import android.view.View;

import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ActEmptyBinding;
import com.xy.vpnsdk.bean.RequestInfo;

public class ActEmpty extends BaseActivityMy {
    private ActEmptyBinding binding;


    @Override
    protected void receiveMessage(Message msg) {
        if (msg.what > 10000) {
            RequestInfo info = (RequestInfo) msg.obj;
            if (info == null) {
                showToast(R.string.bad_request);
                return;
            }
        }
    }


    @Override
    protected View getLayoutView() {
        binding = ActEmptyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {

    }
}
