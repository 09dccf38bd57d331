/*
 * Provides typed fields for the fourteen views of the view_change_ip layout, under a
 * CoordinatorLayout root: two FrameLayouts, an ImageView, eight TextViews and three LinearLayouts.
 * Some TextViews have names such as viewConnect and viewChangeIp, so the field prefix does not
 * tell the view's type; the declared type does. The inflate overloads turn the layout into a view
 * tree and hand its root to bind, which finds each child by ID in declaration order and then calls
 * the private constructor. A binding is all-or-nothing: either every field refers to a found view,
 * or bind throws and no instance is created.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ViewChangeIpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout flLogo;

  @NonNull
  public final ImageView ivWq;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvConnectedArea;

  @NonNull
  public final TextView tvConnectedIp;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvSate;

  @NonNull
  public final LinearLayout viewArea;

  @NonNull
  public final FrameLayout viewBar;

  @NonNull
  public final TextView viewChangeIp;

  @NonNull
  public final TextView viewConnect;

  @NonNull
  public final LinearLayout viewConnected;

  @NonNull
  public final TextView viewDisconnect;

  @NonNull
  public final LinearLayout viewOpt;

  /**
   * Takes the root plus fourteen views in the same order as the fields. Only code in this class
   * can call it, so bind's checks guard every instance.
   */
  private ViewChangeIpBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout flLogo,
      @NonNull ImageView ivWq, @NonNull TextView tvArea, @NonNull TextView tvConnectedArea,
      @NonNull TextView tvConnectedIp, @NonNull TextView tvExpireTime, @NonNull TextView tvSate,
      @NonNull LinearLayout viewArea, @NonNull FrameLayout viewBar, @NonNull TextView viewChangeIp,
      @NonNull TextView viewConnect, @NonNull LinearLayout viewConnected,
      @NonNull TextView viewDisconnect, @NonNull LinearLayout viewOpt) {
    this.rootView = rootView;
    this.flLogo = flLogo;
    this.ivWq = ivWq;
    this.tvArea = tvArea;
    this.tvConnectedArea = tvConnectedArea;
    this.tvConnectedIp = tvConnectedIp;
    this.tvExpireTime = tvExpireTime;
    this.tvSate = tvSate;
    this.viewArea = viewArea;
    this.viewBar = viewBar;
    this.viewChangeIp = viewChangeIp;
    this.viewConnect = viewConnect;
    this.viewConnected = viewConnected;
    this.viewDisconnect = viewDisconnect;
    this.viewOpt = viewOpt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root typed as CoordinatorLayout, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ViewChangeIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is detached and its layout attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so that bind always receives the layout's own root.
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_change_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeIpBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Fourteen lookups share one exit. The first null sets missingId and breaks out of the block,
    // so later IDs are not searched for and the constructor is not reached.
    missingId: {
      id = R.id.fl_logo;
      FrameLayout flLogo = rootView.findViewById(id);
      if (flLogo == null) {
        missingId = "flLogo";
        break missingId;
      }

      id = R.id.iv_wq;
      ImageView ivWq = rootView.findViewById(id);
      if (ivWq == null) {
        missingId = "ivWq";
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        missingId = "tvArea";
        break missingId;
      }

      id = R.id.tv_connected_area;
      TextView tvConnectedArea = rootView.findViewById(id);
      if (tvConnectedArea == null) {
        missingId = "tvConnectedArea";
        break missingId;
      }

      id = R.id.tv_connected_ip;
      TextView tvConnectedIp = rootView.findViewById(id);
      if (tvConnectedIp == null) {
        missingId = "tvConnectedIp";
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = rootView.findViewById(id);
      if (tvExpireTime == null) {
        missingId = "tvExpireTime";
        break missingId;
      }

      id = R.id.tv_sate;
      TextView tvSate = rootView.findViewById(id);
      if (tvSate == null) {
        missingId = "tvSate";
        break missingId;
      }

      id = R.id.view_area;
      LinearLayout viewArea = rootView.findViewById(id);
      if (viewArea == null) {
        missingId = "viewArea";
        break missingId;
      }

      // view_bar is looked up only within rootView's subtree, so a view with the same ID elsewhere
      // in the window is not picked up.
      id = R.id.view_bar;
      FrameLayout viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        missingId = "viewBar";
        break missingId;
      }

      id = R.id.view_change_ip;
      TextView viewChangeIp = rootView.findViewById(id);
      if (viewChangeIp == null) {
        missingId = "viewChangeIp";
        break missingId;
      }

      id = R.id.view_connect;
      TextView viewConnect = rootView.findViewById(id);
      if (viewConnect == null) {
        missingId = "viewConnect";
        break missingId;
      }

      id = R.id.view_connected;
      LinearLayout viewConnected = rootView.findViewById(id);
      if (viewConnected == null) {
        missingId = "viewConnected";
        break missingId;
      }

      id = R.id.view_disconnect;
      TextView viewDisconnect = rootView.findViewById(id);
      if (viewDisconnect == null) {
        missingId = "viewDisconnect";
        break missingId;
      }

      id = R.id.view_opt;
      LinearLayout viewOpt = rootView.findViewById(id);
      if (viewOpt == null) {
        missingId = "viewOpt";
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Neighbouring parameters
      // often share a type, such as the TextViews tvConnectedIp and tvExpireTime, so a swap would
      // still compile and bind the wrong view.
      return new ViewChangeIpBinding((CoordinatorLayout) rootView, flLogo, ivWq, tvArea,
          tvConnectedArea, tvConnectedIp, tvExpireTime, tvSate, viewArea, viewBar, viewChangeIp,
          viewConnect, viewConnected, viewDisconnect, viewOpt);
    }
    // The message names the field: for example, viewDisconnect when view_disconnect is absent but
    // every earlier lookup succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
