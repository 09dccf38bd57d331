/*
 * Builds the view binding for the act_product layout, whose root is a CoordinatorLayout holding 21
 * required child views. Both inflate overloads inflate that layout, attach it to a parent only on
 * request, and then hand the root to bind. bind looks up every child by resource id, in field-name
 * order, and stops at the first one that is missing. Only a full set of lookups produces an
 * instance. After that the fields never change, so callers read the views straight from the public
 * fields and reach the root through getRoot.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ActProductBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to CoordinatorLayout, and the value getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fCheckPoints;

  @NonNull
  public final FrameLayout fCheckWx;

  @NonNull
  public final FrameLayout fCheckZfb;

  @NonNull
  public final ImageView ivDeviceCountJia;

  @NonNull
  public final ImageView ivDeviceCountJian;

  @NonNull
  public final ImageView ivTimeJia;

  @NonNull
  public final ImageView ivTimeJian;

  /**
   * Found by id inside the root. View.findViewById also tests the view it is called on, so if the
   * layout's root carries main_layout this field is the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayPoints;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserAccount;

  @NonNull
  public final FrameLayout viewPayPoints;

  @NonNull
  public final FrameLayout viewPayWx;

  @NonNull
  public final FrameLayout viewPayZfb;

  @NonNull
  public final FrameLayout viewTime;

  /**
   * Private, so bind is the only place an instance is built, and only after every lookup has
   * returned a non-null view.
   */
  private ActProductBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout fCheckPoints,
      @NonNull FrameLayout fCheckWx, @NonNull FrameLayout fCheckZfb,
      @NonNull ImageView ivDeviceCountJia, @NonNull ImageView ivDeviceCountJian,
      @NonNull ImageView ivTimeJia, @NonNull ImageView ivTimeJian,
      @NonNull CoordinatorLayout mainLayout, @NonNull TextView tvChange, @NonNull TextView tvDes,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvMoney, @NonNull TextView tvPay,
      @NonNull TextView tvPayPoints, @NonNull TextView tvProductName, @NonNull TextView tvTime,
      @NonNull TextView tvUserAccount, @NonNull FrameLayout viewPayPoints,
      @NonNull FrameLayout viewPayWx, @NonNull FrameLayout viewPayZfb,
      @NonNull FrameLayout viewTime) {
    this.rootView = rootView;
    this.fCheckPoints = fCheckPoints;
    this.fCheckWx = fCheckWx;
    this.fCheckZfb = fCheckZfb;
    this.ivDeviceCountJia = ivDeviceCountJia;
    this.ivDeviceCountJian = ivDeviceCountJian;
    this.ivTimeJia = ivTimeJia;
    this.ivTimeJian = ivTimeJian;
    this.mainLayout = mainLayout;
    this.tvChange = tvChange;
    this.tvDes = tvDes;
    this.tvDeviceCount = tvDeviceCount;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvPayPoints = tvPayPoints;
    this.tvProductName = tvProductName;
    this.tvTime = tvTime;
    this.tvUserAccount = tvUserAccount;
    this.viewPayPoints = viewPayPoints;
    this.viewPayWx = viewPayWx;
    this.viewPayZfb = viewPayZfb;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot stays
    // false. With true, LayoutInflater would return the parent instead, and bind would run on the
    // wrong view.
    View root = inflater.inflate(R.layout.act_product, parent, false);
    // A true attachToParent needs a non-null parent. Otherwise addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProductBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingId;
    // The lookups run in a fixed order and the first null one wins. If both tvPay and viewTime are
    // absent, the message names only tvPay. The id variable holds the last id tried but is not put
    // in the message.
    missingId: {
      id = R.id.f_check_points;
      missingId = "fCheckPoints";
      FrameLayout fCheckPoints = rootView.findViewById(id);
      if (fCheckPoints == null) {
        break missingId;
      }

      id = R.id.f_check_wx;
      missingId = "fCheckWx";
      FrameLayout fCheckWx = rootView.findViewById(id);
      if (fCheckWx == null) {
        break missingId;
      }

      id = R.id.f_check_zfb;
      missingId = "fCheckZfb";
      FrameLayout fCheckZfb = rootView.findViewById(id);
      if (fCheckZfb == null) {
        break missingId;
      }

      id = R.id.iv_device_count_jia;
      missingId = "ivDeviceCountJia";
      ImageView ivDeviceCountJia = rootView.findViewById(id);
      if (ivDeviceCountJia == null) {
        break missingId;
      }

      id = R.id.iv_device_count_jian;
      missingId = "ivDeviceCountJian";
      ImageView ivDeviceCountJian = rootView.findViewById(id);
      if (ivDeviceCountJian == null) {
        break missingId;
      }

      id = R.id.iv_time_jia;
      missingId = "ivTimeJia";
      ImageView ivTimeJia = rootView.findViewById(id);
      if (ivTimeJia == null) {
        break missingId;
      }

      id = R.id.iv_time_jian;
      missingId = "ivTimeJian";
      ImageView ivTimeJian = rootView.findViewById(id);
      if (ivTimeJian == null) {
        break missingId;
      }

      id = R.id.main_layout;
      missingId = "mainLayout";
      CoordinatorLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_change;
      missingId = "tvChange";
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_des;
      missingId = "tvDes";
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      missingId = "tvDeviceCount";
      TextView tvDeviceCount = rootView.findViewById(id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_money;
      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      missingId = "tvPay";
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_points;
      missingId = "tvPayPoints";
      TextView tvPayPoints = rootView.findViewById(id);
      if (tvPayPoints == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      missingId = "tvProductName";
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_account;
      missingId = "tvUserAccount";
      TextView tvUserAccount = rootView.findViewById(id);
      if (tvUserAccount == null) {
        break missingId;
      }

      id = R.id.view_pay_points;
      missingId = "viewPayPoints";
      FrameLayout viewPayPoints = rootView.findViewById(id);
      if (viewPayPoints == null) {
        break missingId;
      }

      id = R.id.view_pay_wx;
      missingId = "viewPayWx";
      FrameLayout viewPayWx = rootView.findViewById(id);
      if (viewPayWx == null) {
        break missingId;
      }

      id = R.id.view_pay_zfb;
      missingId = "viewPayZfb";
      FrameLayout viewPayZfb = rootView.findViewById(id);
      if (viewPayZfb == null) {
        break missingId;
      }

      id = R.id.view_time;
      missingId = "viewTime";
      FrameLayout viewTime = rootView.findViewById(id);
      if (viewTime == null) {
        break missingId;
      }

      // This is reached only when all 21 lookups are non-null. The cast throws ClassCastException
      // if the view passed in is not a CoordinatorLayout, for example the root of some other
      // layout.
      return new ActProductBinding((CoordinatorLayout) rootView, fCheckPoints, fCheckWx, fCheckZfb,
          ivDeviceCountJia, ivDeviceCountJian, ivTimeJia, ivTimeJian, mainLayout, tvChange, tvDes,
          tvDeviceCount, tvMoney, tvPay, tvPayPoints, tvProductName, tvTime, tvUserAccount,
          viewPayPoints, viewPayWx, viewPayZfb, viewTime);
    }
    // This is reached only through a break. The message carries the Java field name, not the
    // resource name, so a missing view_pay_wx gives "Missing required view with ID: viewPayWx".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
