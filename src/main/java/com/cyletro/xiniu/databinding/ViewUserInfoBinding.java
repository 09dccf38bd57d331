/*
 * Binds the user-info layout's views into one holder object. inflate builds the layout and hands
 * the root to bind. bind finds ten views by ID, in a fixed order, and stores them in public final
 * fields. The first view that is not found ends bind with an exception that names that field.
 * getRoot returns the CoordinatorLayout root, and the fields stay as they were found at bind time.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ViewUserInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivVip;

  /**
   * findViewById also checks the view it is called on. If the root carries main_layout, this field
   * is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvConUsed;

  @NonNull
  public final TextView tvLastUsedIp;

  @NonNull
  public final TextView tvMaxCon;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegTime;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVipLevel;

  /**
   * The constructor is private, so bind is the only way to create an instance. Every argument is a
   * view that has already been found.
   */
  private ViewUserInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivVip,
      @NonNull CoordinatorLayout mainLayout, @NonNull TextView tvChangePwd,
      @NonNull TextView tvConUsed, @NonNull TextView tvLastUsedIp, @NonNull TextView tvMaxCon,
      @NonNull TextView tvPhone, @NonNull TextView tvRegTime, @NonNull TextView tvUser,
      @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.mainLayout = mainLayout;
    this.tvChangePwd = tvChangePwd;
    this.tvConUsed = tvConUsed;
    this.tvLastUsedIp = tvLastUsedIp;
    this.tvMaxCon = tvMaxCon;
    this.tvPhone = tvPhone;
    this.tvRegTime = tvRegTime;
    this.tvUser = tvUser;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params. Attaching is done
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInfoBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String name;
    // name is set before each lookup, so the break keeps the failing field's name. If iv_vip
    // through tv_phone are found but tv_reg_time is not, the message ends in tvRegTime and the
    // last two views are never searched.
    missingId: {
      id = R.id.iv_vip;
      name = "ivVip";
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.main_layout;
      name = "mainLayout";
      // The lookup covers the root and its descendants. A node under this ID that is not a
      // CoordinatorLayout throws ClassCastException on assignment.
      CoordinatorLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_pwd;
      name = "tvChangePwd";
      TextView tvChangePwd = rootView.findViewById(id);
      if (tvChangePwd == null) {
        break missingId;
      }

      id = R.id.tv_con_used;
      name = "tvConUsed";
      TextView tvConUsed = rootView.findViewById(id);
      if (tvConUsed == null) {
        break missingId;
      }

      id = R.id.tv_last_used_ip;
      name = "tvLastUsedIp";
      TextView tvLastUsedIp = rootView.findViewById(id);
      if (tvLastUsedIp == null) {
        break missingId;
      }

      id = R.id.tv_max_con;
      name = "tvMaxCon";
      TextView tvMaxCon = rootView.findViewById(id);
      if (tvMaxCon == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      name = "tvPhone";
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_reg_time;
      name = "tvRegTime";
      TextView tvRegTime = rootView.findViewById(id);
      if (tvRegTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      name = "tvUser";
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      name = "tvVipLevel";
      TextView tvVipLevel = rootView.findViewById(id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all ten
      // lookups succeed.
      return new ViewUserInfoBinding((CoordinatorLayout) rootView, ivVip, mainLayout, tvChangePwd,
          tvConUsed, tvLastUsedIp, tvMaxCon, tvPhone, tvRegTime, tvUser, tvVipLevel);
    }
    // The message holds the field name, not the numeric ID. The exception is unchecked and
    // propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
