/*
 * Builds the view binding for the act_reg layout: a CoordinatorLayout root with 15 required
 * children, made up of one button, six text fields, a scroll view, labels, an image and several
 * containers. inflate inflates the layout without attaching it, adds it to the parent only when
 * asked, and then calls bind. bind finds each child by id in field-name order. It throws on the
 * first absent one, so an instance exists only when every field is set.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ActRegBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout, and what getRoot returns.
   */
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
  public final EditText etUser;

  @NonNull
  public final EditText etVc;

  @NonNull
  public final FrameLayout fPwdCheck;

  /**
   * Because findViewById also matches the view it is called on, this may be the root itself when
   * the root's id is main_layout.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGetSms;

  @NonNull
  public final ImageView vCode;

  @NonNull
  public final LinearLayout viewCheck;

  @NonNull
  public final LinearLayout viewMain;

  /**
   * Private, so instances come only from bind after all 15 lookups succeed.
   */
  private ActRegBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btOperate,
      @NonNull EditText etKey, @NonNull EditText etPhone, @NonNull EditText etPwd,
      @NonNull EditText etPwdC, @NonNull EditText etUser, @NonNull EditText etVc,
      @NonNull FrameLayout fPwdCheck, @NonNull CoordinatorLayout mainLayout,
      @NonNull ScrollView scrollView, @NonNull TextView tvAgreement, @NonNull TextView tvGetSms,
      @NonNull ImageView vCode, @NonNull LinearLayout viewCheck, @NonNull LinearLayout viewMain) {
    this.rootView = rootView;
    this.btOperate = btOperate;
    this.etKey = etKey;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdC = etPwdC;
    this.etUser = etUser;
    this.etVc = etVc;
    this.fPwdCheck = fPwdCheck;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvGetSms = tvGetSms;
    this.vCode = vCode;
    this.viewCheck = viewCheck;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Keeping attachToRoot false makes inflate return
    // the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.act_reg, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingId;
    // The order decides which name is reported. If etPwd and etPwdC are both missing, the
    // exception names etPwd, because it is checked first.
    missingId: {
      id = R.id.bt_operate;
      missingId = "btOperate";
      Button btOperate = rootView.findViewById(id);
      if (btOperate == null) {
        break missingId;
      }

      id = R.id.et_key;
      missingId = "etKey";
      EditText etKey = rootView.findViewById(id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.et_phone;
      missingId = "etPhone";
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      missingId = "etPwd";
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_c;
      missingId = "etPwdC";
      EditText etPwdC = rootView.findViewById(id);
      if (etPwdC == null) {
        break missingId;
      }

      id = R.id.et_user;
      missingId = "etUser";
      EditText etUser = rootView.findViewById(id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.et_vc;
      missingId = "etVc";
      EditText etVc = rootView.findViewById(id);
      if (etVc == null) {
        break missingId;
      }

      id = R.id.f_pwd_check;
      missingId = "fPwdCheck";
      FrameLayout fPwdCheck = rootView.findViewById(id);
      if (fPwdCheck == null) {
        break missingId;
      }

      id = R.id.main_layout;
      missingId = "mainLayout";
      CoordinatorLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      missingId = "tvAgreement";
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_get_sms;
      missingId = "tvGetSms";
      TextView tvGetSms = rootView.findViewById(id);
      if (tvGetSms == null) {
        break missingId;
      }

      id = R.id.v_code;
      missingId = "vCode";
      ImageView vCode = rootView.findViewById(id);
      if (vCode == null) {
        break missingId;
      }

      id = R.id.view_check;
      missingId = "viewCheck";
      LinearLayout viewCheck = rootView.findViewById(id);
      if (viewCheck == null) {
        break missingId;
      }

      id = R.id.view_main;
      missingId = "viewMain";
      LinearLayout viewMain = rootView.findViewById(id);
      if (viewMain == null) {
        break missingId;
      }

      // This is reached only after all 15 views are found. The cast to CoordinatorLayout throws
      // ClassCastException if the view passed in has a different root type.
      return new ActRegBinding((CoordinatorLayout) rootView, btOperate, etKey, etPhone, etPwd,
          etPwdC, etUser, etVc, fPwdCheck, mainLayout, scrollView, tvAgreement, tvGetSms, vCode,
          viewCheck, viewMain);
    }
    // The message holds the field name, not the resource id, so a missing et_pwd_c reads "Missing
    // required view with ID: etPwdC".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
