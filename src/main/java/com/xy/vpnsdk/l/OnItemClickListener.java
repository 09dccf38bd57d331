/*
 * Callback receiving a clicked item as an Object with its position.
 */
package com.xy.vpnsdk.l;

public interface OnItemClickListener {
    public void onClickItem(Object t, int position);
}
