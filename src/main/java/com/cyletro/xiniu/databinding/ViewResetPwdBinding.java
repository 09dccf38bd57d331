/*
 * Binds the reset-password layout's views into one holder object. inflate builds the layout and
 * hands its root to bind. bind finds nine views by ID, in the order they are listed, and stops at
 * the first one that is not found. The views found are stored in public final fields, and the
 * CoordinatorLayout root is returned by getRoot. The holder never looks anything up again after
 * bind, so the fields keep the views that existed at that moment.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ViewResetPwdBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btOperate;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdC;

  @NonNull
  public final EditText etVc;

  /**
   * findViewById also matches the ID of the view it is called on. If the root itself carries
   * main_layout, this field and rootView are the same object.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView tvGetSms;

  @NonNull
  public final ImageView vCode;

  private ViewResetPwdBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btOperate,
      @NonNull EditText etKey, @NonNull EditText etPhone, @NonNull EditText etPwd,
      @NonNull EditText etPwdC, @NonNull EditText etVc, @NonNull CoordinatorLayout mainLayout,
      @NonNull TextView tvGetSms, @NonNull ImageView vCode) {
    this.rootView = rootView;
    this.btOperate = btOperate;
    this.etKey = etKey;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdC = etPwdC;
    this.etVc = etVc;
    this.mainLayout = mainLayout;
    this.tvGetSms = tvGetSms;
    this.vCode = vCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent is used only for layout params. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResetPwdBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String name;
    // Each step records its field name before the lookup, so the exception names the first view
    // that is missing. For example, if the first four views are found but et_pwd_c is not, the
    // message ends in etPwdC. et_vc, main_layout, tv_get_sms and v_code are then never searched.
    missingId: {
      id = R.id.bt_operate;
      name = "btOperate";
      // A node under this ID that is not a Button throws ClassCastException on assignment. It does
      // not give the missing-view message.
      Button btOperate = rootView.findViewById(id);
      if (btOperate == null) {
        break missingId;
      }

      id = R.id.et_key;
      name = "etKey";
      EditText etKey = rootView.findViewById(id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.et_phone;
      name = "etPhone";
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      name = "etPwd";
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_c;
      name = "etPwdC";
      EditText etPwdC = rootView.findViewById(id);
      if (etPwdC == null) {
        break missingId;
      }

      id = R.id.et_vc;
      name = "etVc";
      EditText etVc = rootView.findViewById(id);
      if (etVc == null) {
        break missingId;
      }

      id = R.id.main_layout;
      name = "mainLayout";
      // The search covers the root and all its descendants, so a nested CoordinatorLayout or the
      // root itself can satisfy this lookup.
      CoordinatorLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_sms;
      name = "tvGetSms";
      TextView tvGetSms = rootView.findViewById(id);
      if (tvGetSms == null) {
        break missingId;
      }

      id = R.id.v_code;
      name = "vCode";
      ImageView vCode = rootView.findViewById(id);
      if (vCode == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ViewResetPwdBinding((CoordinatorLayout) rootView, btOperate, etKey, etPhone, etPwd,
          etPwdC, etVc, mainLayout, tvGetSms, vCode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
