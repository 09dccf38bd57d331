/*
 * Callbacks for a dialog's left button, right button and closing.
 */
package com.xy.vpnsdk.l;

public interface OnDialogClickListener {
    void onClickLeftButton();

    void onClickRightButton();

    void onClose();
}
