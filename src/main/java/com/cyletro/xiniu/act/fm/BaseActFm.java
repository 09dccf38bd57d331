/*
 * Base for fragments hosted by ActFm that lets them register edit fields so a tap elsewhere hides
 * the keyboard; the host must be an ActFm, since the call casts it.
 */
package com.cyletro.xiniu.act.fm;

import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.act.BaseFragmentMy;

public abstract class BaseActFm<A extends BaseActivityMy, T extends ViewBinding> extends BaseFragmentMy<A, T> {


    /**
     * 用于点击空白区域隐藏 键盘
     *
     * @param editViews editViews
     */
    protected void setEditViews(EditText[] editViews) {
        if (getActivity() != null) {
            ((ActFm) getActivity()).setEditViews(editViews);
        }

    }
}
