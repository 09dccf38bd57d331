/*
 * Formats a remaining duration in seconds as days plus zero-padded hours, minutes and seconds
 * through a string resource, or returns the overdue string when no time is left.
 */
package com.cyletro.xiniu.utils;

import com.lt.app.ResHelper;
import com.cyletro.xiniu.R;

public class CommonUtils {

    private static final int Day = 24 * 60 * 60;
    private static final int Hour = 60 * 60;
    private static final int Minute = 60;

    public static String getFriendlyTime(long second) {
        if (second <= 0) {
            return ResHelper.getString(R.string.product_overdue);
        }

        int mDay = 0, mHour = 0, mMinute = 0, mSecond = 0;
        if (second >= Day) {
            // Each step takes off the largest whole unit. For example, 90061 s gives 1 day with
            // 3661 s left, then 1 hour with 61 s left, then 1 minute with 1 s left, so the output
            // is 1, "01", "01", "01".
            mDay = (int) second / (Day);
            second = second - mDay * (Day);
        }
        if (second >= Hour) {
            mHour = (int) second / (Hour);
            second = second - mHour * (Hour);
        }
        if (second >= Minute) {
            mMinute = (int) second / (Minute);
            second = second - mMinute * (Minute);
        }
        if (second > 0 && second < 60) {
            mSecond = (int) second;
        }
        return ResHelper.getString(R.string.s_surplus_time,
                mDay, addZero(mHour),
                addZero(mMinute), addZero(mSecond));
    }

    /**
     * Pads single digits to two characters, so 5 becomes "05" while 12 stays "12".
     */
    private static String addZero(int time) {
        String s = String.valueOf(time);
        if (time < 10)
            s = "0" + time;
        return s;
    }
}
