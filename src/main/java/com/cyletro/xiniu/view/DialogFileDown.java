/*
 * Non-cancelable bottom dialog that shows a download's version, notes, total size and percentage
 * progress. show opens it with the version and notes. updateView then takes byte counts: it sets
 * the size label once and moves the bar. start and complete set the bar to 0 or 100, and closeSelf
 * dismisses the dialog. The context must be an Activity, because show and updateView cast it to
 * one.
 */
package com.cyletro.xiniu.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lt.common.ConvertHelper;
import com.lt.common.StringUtils;
import com.lt.phone.ScreenHelper;
import com.cyletro.xiniu.R;
import com.xy.vpnsdk.l.onDialogCountDownListener;

public class DialogFileDown extends AlertDialog {
    private final String TAG = "DialogFileDown";
    private RelativeLayout rl_main;
    private ProgressBar progressBar;
    private Context mContext;
    private TextView tv_content;
    private TextView tv_version;
    private TextView tv_size;
    private onDialogCountDownListener listener = null;
    private long finishedSize = 0;
    private long totalSize = 0;

    public DialogFileDown(Context context) {
        super(context, R.style.dialog_my);
        mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setContentView(R.layout.dialog_file_down);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenHelper.getScreenWidth();
        // Height keeps a 420:300 ratio to the width. For example, a width of 1080 gives
        // 1080*300/420 = 771.
        attributes.height = attributes.width * 300 / 420;
        getWindow().setAttributes(attributes);
        init();
    }

    private void init() {
        tv_size = findViewById(R.id.tv_size);
        rl_main = findViewById(R.id.rl_main);
        tv_version = findViewById(R.id.tv_version);
        tv_content = findViewById(R.id.tv_content);
        progressBar = findViewById(R.id.progressbar);
    }

    public void show(String version, String content, onDialogCountDownListener listener) {
        // No show while the owning activity is finishing.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        // An already visible dialog is dismissed and shown again, and its texts are then
        // overwritten.
        if (isShow()) {
            dismiss();
        }
        show();
        // An empty or missing version or content shows a fixed placeholder text instead.
        if (StringUtils.isEmpty(version)) {
            this.tv_version.setText("未知");
        } else {
            this.tv_version.setText(version);
        }
        if (StringUtils.isEmpty(content)) {
            this.tv_content.setText("未知");
        } else {
            this.tv_content.setText(content);
        }
        this.listener = listener;
    }

    public void closeSelf() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Does nothing unless the dialog is visible and its activity is alive. The percentage is
     * finished*100/totalSize, computed as a long before the cast. For example, 5242880 of 20971520
     * bytes gives 25.
     */
    public void updateView(long finished, long totalSize) {
        if (!isShow()) {
            return;
        }
        // The total and its label are recorded once, on the first call with a nonzero total, and
        // stay fixed for the life of this instance.
        if (this.totalSize == 0) {
            this.totalSize = totalSize;
            if (tv_size != null) {
                this.tv_size.setText(ConvertHelper.Instance().simpleFormatSize(totalSize));
            }
        }
        // Uses the total passed in, not the stored one. A zero total is skipped to avoid dividing
        // by zero.
        if (totalSize != 0) {
            int progress = (int) (finished * 100 / totalSize);
            if (this.progress != progress) {
                this.progress = progress;
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
            }
        }
    }

    /**
     * The last percentage sent by updateView. It is compared against so that the bar is only set
     * when the whole percent changes.
     */
    int progress = 0;

    private boolean isShow() {
        if (((Activity) mContext).isFinishing()) {
            return false;
        }
        if (!isShowing()) {
            return false;
        }
        return true;
    }

    /**
     * The bar exists only after onCreate, hence the null check.
     */
    public void start() {
        if (progressBar != null)
            progressBar.setProgress(0);
    }

    public void complete() {
        if (progressBar != null)
            progressBar.setProgress(100);
    }
}
