/*
 * Notice dialog with a "don't show again" check box. show saves the current time under
 * key_show_time and sets the text. Tapping the box or its label flips a flag and swaps its
 * drawable. The left button closes the dialog and, if the flag is set, saves the shown content
 * under key_notice. The right button and a cancel only close it. Both values go through the
 * xySetting preference store.
 */
package com.cyletro.xiniu.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lt.base.BaseDialog;
import com.lt.phone.ScreenHelper;
import com.cyletro.xiniu.R;
import com.xy.vpnsdk.xySetting;

public class DialogNotice extends BaseDialog {

    /**
     * Kept across shows of the same instance, and onCreate draws the box from it.
     */
    private boolean isNoLongerShow = false;
    private TextView tv_content;
    private FrameLayout f_check;
    private String content;

    public DialogNotice(Activity mActivity) {
        super(mActivity, R.style.dialog_my);
        this.mActivity = mActivity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setContentView(R.layout.dialog_notice);
        setDialogSize(ScreenHelper.getScreenWidth() - ScreenHelper.Instance()
                .dip2px(70), 0);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                // Cancelling does not save key_notice, even when the box is checked.
                close();
            }
        });
        tv_content = findViewById(R.id.tv_content);
        f_check = findViewById(R.id.f_check);

        f_check.setOnClickListener(clickListener);
        findViewById(R.id.view_left).setOnClickListener(clickListener);
        findViewById(R.id.view_right).setOnClickListener(clickListener);
        findViewById(R.id.tv_check).setOnClickListener(clickListener);

        // Makes the drawable match the flag when the views are first created.
        if (isNoLongerShow) {
            f_check.setBackgroundResource(R.drawable.cb_checked);
        } else {
            f_check.setBackgroundResource(R.drawable.cb_uncheck);
        }
    }

    public DialogNotice show(String content) {
        if (this.showDialog()) {
            this.content = content;
            // Written as milliseconds on every successful show, whether or not the box is later
            // checked.
            xySetting.Instance().getPreference().put("key_show_time", System.currentTimeMillis());
            tv_content.setText(content);
        }
        return this;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_check:
                case R.id.f_check:
                    isNoLongerShow = !isNoLongerShow;
                    if (isNoLongerShow) {
                        f_check.setBackgroundResource(R.drawable.cb_checked);
                    } else {
                        f_check.setBackgroundResource(R.drawable.cb_uncheck);
                    }
                    break;
                case R.id.view_left:
                case R.id.tv_left:
                    if (isNoLongerShow) {
                        // Saves the text from the latest show.
                        xySetting.Instance().getPreference().put("key_notice", content);
                    }
                    close();
                    break;
                case R.id.view_right:
                case R.id.tv_right:
                    close();
                    break;
                default:
                    break;
            }
        }
    };

}
