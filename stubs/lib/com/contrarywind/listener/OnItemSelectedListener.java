/* Stand-in for the Android-PickerView wheel library: told when the WheelView's choice changes. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
