/*
 * Cancelable 150dp square loading dialog that spins an image and can show a message. The animation
 * is loaded once in onCreate, started on each show, and cleared both on close and when the dialog
 * stops.
 */
package com.cyletro.xiniu.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lt.base.BaseDialog;
import com.lt.phone.ScreenHelper;
import com.lt.view.ViewHelper;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.databinding.DialogProgressBinding;

public class DialogProgress extends BaseDialog {

    private DialogProgressBinding binding;
    Animation loadingAnimation;

    public DialogProgress(Activity mActivity) {
        super(mActivity, R.style.dialog_no_border);
        this.mActivity = mActivity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The binding exists only after onCreate, so onStop checks it for null.
        binding = DialogProgressBinding.inflate(getLayoutInflater());
        getWindow().setContentView(binding.getRoot());
        loadingAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.load_animation);
    }

    @Override
    protected void onStop() {
        if (binding != null) {
            binding.img.clearAnimation();
        }
        super.onStop();
    }

    public void show(Object message, DialogInterface.OnCancelListener cancel) {
        if (this.showDialog()) {
            // Size is reapplied on each show, at 150dp by 150dp.
            this.setDialogSize(ScreenHelper.Instance().dip2px(150), ScreenHelper.Instance().dip2px(150));
            binding.img.startAnimation(loadingAnimation);
            // A null message keeps the text from the layout or from the previous show.
            if (message != null) {
                ViewHelper.setTextView(binding.message, message);
            }

            // Replaced on each show, and a null argument removes any earlier cancel listener.
            setOnCancelListener(cancel);
        }
    }

    public void close() {
        // Stops the spin before the base close.
        binding.img.clearAnimation();
        super.close();
    }

}
