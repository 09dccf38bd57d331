/*
 * Confirm dialog with an optional title, a message and one or two buttons. onCreate loads the
 * layout and wires both the label and the surrounding view of each button to one shared click
 * handler. show fills the texts only when showDialog() returns true, and stores the listener. A
 * button tap or a cancel first closes the dialog and then reports to that listener, which may be
 * null. The same instance can be shown again, and any part that a later show leaves out keeps its
 * earlier state.
 */
package com.cyletro.xiniu.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lt.base.BaseDialog;
import com.lt.common.ConvertHelper;
import com.lt.phone.ScreenHelper;
import com.cyletro.xiniu.R;
import com.xy.vpnsdk.l.OnDialogClickListener;

public class DialogFactory extends BaseDialog {

    TextView tv_title, tv_left, tv_right;
    TextView tv_content;
    View view_left, view_right,line;

    public DialogFactory(Activity mActivity) {
        super(mActivity, R.style.dialog_my);
        this.mActivity = mActivity;
    }

    /**
     * Replaced on every successful show. The cancel and click handlers read it and check it for
     * null.
     */
    private OnDialogClickListener listener = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setContentView(R.layout.dialog_common);
        // Width is the screen width minus 70dp.
        setDialogSize(ScreenHelper.getScreenWidth() - ScreenHelper.Instance()
                .dip2px(70), 0);
        // Cancel comes from the back key or a touch outside the dialog. It closes the dialog and
        // then calls onClose rather than a button callback.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                close();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        view_left = findViewById(R.id.view_left);
        view_right = findViewById(R.id.view_right);
        line = findViewById(R.id.line);

        // The label and its container both go to the same handler, so a tap on either one counts
        // as that button.
        tv_left.setOnClickListener(clickListener);
        tv_right.setOnClickListener(clickListener);
        view_left.setOnClickListener(clickListener);
        view_right.setOnClickListener(clickListener);
    }

    /**
     * Each of title, content, left and right is treated as a string resource ID when it is an
     * Integer. Otherwise content, left and right must be CharSequence, since they are cast, while
     * the title may be any object and is converted to a string. A gravity of -1 leaves the content
     * gravity unchanged.
     */
    public DialogFactory show(Object title, Object content, Object left, Object right, int gravity,
                              OnDialogClickListener listener) {
        if (this.showDialog()) {

            // 标题
            if (title == null) {
                tv_title.setVisibility(View.GONE);
            } else if (title instanceof Integer) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText((Integer) title);
            } else {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(ConvertHelper.Instance().getStr(title));

            }

            // A null content leaves the text from the layout or from an earlier show.
            if (content != null) {
                if (content instanceof Integer) {
                    tv_content.setText((Integer) content);
                } else {
                    tv_content.setText((CharSequence) content);
                }
            }

            if (gravity != -1) {
                tv_content.setGravity(gravity);
            }

            // A null left changes neither the visibility nor the text of the left button.
            if (left != null) {
                view_left.setVisibility(View.VISIBLE);
                if (left instanceof Integer) {
                    tv_left.setText((Integer) left);
                } else {
                    tv_left.setText((CharSequence) left);
                }
            }

            // A null right hides both the divider and the right button, which gives a
            // single-button dialog.
            if (right != null) {
                line.setVisibility(View.VISIBLE);
                view_right.setVisibility(View.VISIBLE);
                if (right instanceof Integer) {
                    tv_right.setText((Integer) right);
                } else {
                    tv_right.setText((CharSequence) right);
                }
            } else {
                line.setVisibility(View.GONE);
                view_right.setVisibility(View.GONE);
            }

            // Set only after the views are filled, and only when the dialog actually shows.
            this.listener = listener;
        }
        return this;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both IDs of a button map to the same branch, and close() runs before the callback.
            switch (v.getId()) {
                case R.id.view_right:
                case R.id.tv_right:
                    close();
                    if (listener != null) {
                        listener.onClickRightButton();
                    }
                    break;
                case R.id.view_left:
                case R.id.tv_left:
                    close();
                    if (listener != null) {
                        listener.onClickLeftButton();
                    }
                    break;
            }
        }
    };

}
