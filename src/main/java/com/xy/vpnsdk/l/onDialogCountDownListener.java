/*
 * Dialog button callbacks plus one for when a countdown runs out.
 */
package com.xy.vpnsdk.l;

public interface onDialogCountDownListener extends OnDialogClickListener {
    void onTimeOver();
}
