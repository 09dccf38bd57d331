/*
 * Binds the mall layout's views into one holder object. inflate builds the layout and hands the
 * root to bind. bind finds five child views by ID, in a fixed order, and keeps them in final
 * fields. The holder exposes the FrameLayout root through getRoot and the children as public
 * fields. All of these are fixed when bind runs.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ViewMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvRenewNow;

  @NonNull
  public final FrameLayout viewBar;

  private ViewMallBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAd,
      @NonNull ListView listView, @NonNull TextView tvBarTitle, @NonNull TextView tvRenewNow,
      @NonNull FrameLayout viewBar) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.listView = listView;
    this.tvBarTitle = tvBarTitle;
    this.tvRenewNow = tvRenewNow;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout params.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMallBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String name;
    // The lookups stop at the first view that is not found. If iv_ad, listView and tv_bar_title
    // are found but tv_renew_now is not, then name is "tvRenewNow" at the break and view_bar is
    // never searched.
    missingId: {
      id = R.id.iv_ad;
      name = "ivAd";
      // A view of some other class under this ID throws ClassCastException when assigned. The
      // missing-view exception is not thrown in that case.
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.listView;
      name = "listView";
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      name = "tvBarTitle";
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_renew_now;
      name = "tvRenewNow";
      TextView tvRenewNow = rootView.findViewById(id);
      if (tvRenewNow == null) {
        break missingId;
      }

      id = R.id.view_bar;
      name = "viewBar";
      FrameLayout viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewMallBinding((FrameLayout) rootView, ivAd, listView, tvBarTitle, tvRenewNow,
          viewBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
