/*
 * Launch screen that opens ActIndex and then finishes itself, so the splash is not left on the
 * back stack.
 */
package com.cyletro.xiniu.act;

import android.os.Message;
import android.view.View;

import com.cyletro.xiniu.act.index.ActIndex;
import com.cyletro.xiniu.databinding.ActSplashBinding;
import com.xy.vpnsdk.xySetting;

public class ActSplash extends BaseActivityMy {
    private ActSplashBinding binding;

    @Override
    protected View getLayoutView() {
        binding = ActSplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // When the isShowLoading setting is on, the switch is posted on the base class's _handler
        // to run after 2000 ms; otherwise it happens at once.
        if (xySetting.Instance().isShowLoading()) {
            _handler.postDelayed(() -> {
                startAct(ActIndex.class);
                finish();
            }, 2000);
        } else {
            startAct(ActIndex.class);
            finish();
        }
    }

    @Override
    protected void receiveMessage(Message msg) {

    }
}
