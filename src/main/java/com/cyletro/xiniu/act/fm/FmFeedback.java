/*
 * Takes a problem description, sends it through UmUtils.reportError together with the connection
 * log that getConnectLog builds from it, and then shows a thank-you dialog that ends the screen.
 */
package com.cyletro.xiniu.act.fm;

import android.os.Message;
import android.view.View;

import com.lt.common.StringUtils;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.ViewFeedbackBinding;
import com.xy.vpnsdk.l.OnDialogClickListener;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.util.UmUtils;

/**
 * 反馈碎片
 */
public class FmFeedback extends BaseActFm<ActFm, ViewFeedbackBinding> {

    @Override
    protected void receiveMessage(Message msg) {

    }

    @Override
    protected View getLayoutView() {
        binding = ViewFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();

    }

    @Override
    protected void init() {
        getTopBarHelper().setTitle(R.string.feedback);
        binding.btOperate.setOnClickListener(view -> clickSubmit());
    }

    public void clickSubmit() {
        // Empty input stops here with a prompt, so no report is sent.
        if (StringUtils.isEmpty(binding.etDes.getText().toString())) {
            showToast(R.string.input_problem);
            return;
        }
        //反馈信息
        UmUtils.reportError(getActivity(), null,
                ComUtils.getConnectLog(getActivity(), binding.etDes.getText().toString()));
        // The report is sent before this dialog appears, and all three callbacks, including
        // closing the dialog, call finish, so every way of leaving it ends the feedback page.
        showDialogTips(R.string.thank_feedback, new OnDialogClickListener() {
            @Override
            public void onClickLeftButton() {
                FmFeedback.this.finish();
            }

            @Override
            public void onClickRightButton() {
                FmFeedback.this.finish();
            }

            @Override
            public void onClose() {
                FmFeedback.this.finish();
            }
        });

    }
}
