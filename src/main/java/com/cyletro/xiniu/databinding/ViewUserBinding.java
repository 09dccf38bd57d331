/*
 * Binds the user screen's views into one holder object. inflate builds the layout and passes its
 * root to bind. bind finds sixteen child views by ID, in a fixed order, and keeps each in a public
 * final field. getRoot returns the FrameLayout root. If any one of the sixteen lookups fails, bind
 * throws without building the holder, so a holder that exists always has every field set. The
 * fields refer to the views found at bind time and are never refreshed.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.cyletro.xiniu.R;

public final class ViewUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final FrameLayout viewAbout;

  /**
   * Declared as plain View, so the view_bar node may be any view class without failing the
   * assignment in bind.
   */
  @NonNull
  public final View viewBar;

  @NonNull
  public final FrameLayout viewBuyHistory;

  @NonNull
  public final LinearLayout viewDevice;

  /**
   * The class comes from com.lihang. The view_info node must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout viewInfo;

  @NonNull
  public final FrameLayout viewLogout;

  @NonNull
  public final LinearLayout viewMy;

  @NonNull
  public final LinearLayout viewMyService;

  @NonNull
  public final FrameLayout viewSet;

  @NonNull
  public final FrameLayout viewUpgrade;

  /**
   * The constructor is private, so instances come only from bind. bind passes the views in the
   * same order as the fields.
   */
  private ViewUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextView tvRecharge, @NonNull TextView tvRenew, @NonNull TextView tvTime,
      @NonNull TextView tvUser, @NonNull TextView tvVersion, @NonNull FrameLayout viewAbout,
      @NonNull View viewBar, @NonNull FrameLayout viewBuyHistory, @NonNull LinearLayout viewDevice,
      @NonNull ShadowLayout viewInfo, @NonNull FrameLayout viewLogout, @NonNull LinearLayout viewMy,
      @NonNull LinearLayout viewMyService, @NonNull FrameLayout viewSet,
      @NonNull FrameLayout viewUpgrade) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvRecharge = tvRecharge;
    this.tvRenew = tvRenew;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
    this.tvVersion = tvVersion;
    this.viewAbout = viewAbout;
    this.viewBar = viewBar;
    this.viewBuyHistory = viewBuyHistory;
    this.viewDevice = viewDevice;
    this.viewInfo = viewInfo;
    this.viewLogout = viewLogout;
    this.viewMy = viewMy;
    this.viewMyService = viewMyService;
    this.viewSet = viewSet;
    this.viewUpgrade = viewUpgrade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. Attaching is done by hand
    // below. That step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String name;
    // The lookups run top to bottom and stop at the first one that is not found. For example, if
    // the first nine views are found but view_device is not, name holds "viewDevice" at the break.
    // view_info through view_upgrade are then never searched.
    missingId: {
      id = R.id.iv_head;
      name = "ivHead";
      // A node under this ID that is not an ImageView throws ClassCastException on assignment. It
      // does not produce the missing-view message.
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      name = "tvRecharge";
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      name = "tvRenew";
      TextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_time;
      name = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      name = "tvUser";
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_version;
      name = "tvVersion";
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_about;
      name = "viewAbout";
      FrameLayout viewAbout = rootView.findViewById(id);
      if (viewAbout == null) {
        break missingId;
      }

      id = R.id.view_bar;
      name = "viewBar";
      // Because the variable is a plain View, only a missing view_bar can fail this step; a view
      // of the wrong class cannot.
      View viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.view_buy_history;
      name = "viewBuyHistory";
      FrameLayout viewBuyHistory = rootView.findViewById(id);
      if (viewBuyHistory == null) {
        break missingId;
      }

      id = R.id.view_device;
      name = "viewDevice";
      LinearLayout viewDevice = rootView.findViewById(id);
      if (viewDevice == null) {
        break missingId;
      }

      id = R.id.view_info;
      name = "viewInfo";
      ShadowLayout viewInfo = rootView.findViewById(id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.view_logout;
      name = "viewLogout";
      FrameLayout viewLogout = rootView.findViewById(id);
      if (viewLogout == null) {
        break missingId;
      }

      id = R.id.view_my;
      name = "viewMy";
      LinearLayout viewMy = rootView.findViewById(id);
      if (viewMy == null) {
        break missingId;
      }

      id = R.id.view_my_service;
      name = "viewMyService";
      LinearLayout viewMyService = rootView.findViewById(id);
      if (viewMyService == null) {
        break missingId;
      }

      id = R.id.view_set;
      name = "viewSet";
      FrameLayout viewSet = rootView.findViewById(id);
      if (viewSet == null) {
        break missingId;
      }

      id = R.id.view_upgrade;
      name = "viewUpgrade";
      FrameLayout viewUpgrade = rootView.findViewById(id);
      if (viewUpgrade == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException. This can happen
      // even after all sixteen lookups succeed.
      return new ViewUserBinding((FrameLayout) rootView, ivHead, tvRecharge, tvRenew, tvTime,
          tvUser, tvVersion, viewAbout, viewBar, viewBuyHistory, viewDevice, viewInfo, viewLogout,
          viewMy, viewMyService, viewSet, viewUpgrade);
    }
    // The message carries the field name, not the numeric ID. The exception is unchecked, so
    // callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
