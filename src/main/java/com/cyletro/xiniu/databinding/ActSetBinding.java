/*
 * Builds the view binding for the act_set layout: a CoordinatorLayout root, one TextView and five
 * FrameLayout rows, plus mainLayout. The inflate overloads inflate the layout, attach it only on
 * request, and call bind. bind resolves each child by id in a fixed order, throwing on the first
 * missing one. Every field is set once in the private constructor.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ActSetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * It is looked up like the other views, and findViewById also matches the root view, so it may
   * be the root itself if the root has that id.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final FrameLayout viewClearCache;

  @NonNull
  public final FrameLayout viewConMode;

  @NonNull
  public final FrameLayout viewConTiming;

  @NonNull
  public final FrameLayout viewDisconHandle;

  @NonNull
  public final FrameLayout viewDisconRetry;

  private ActSetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainLayout, @NonNull TextView tvCache,
      @NonNull FrameLayout viewClearCache, @NonNull FrameLayout viewConMode,
      @NonNull FrameLayout viewConTiming, @NonNull FrameLayout viewDisconHandle,
      @NonNull FrameLayout viewDisconRetry) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.tvCache = tvCache;
    this.viewClearCache = viewClearCache;
    this.viewConMode = viewConMode;
    this.viewConTiming = viewConTiming;
    this.viewDisconHandle = viewDisconHandle;
    this.viewDisconRetry = viewDisconRetry;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root, not the parent. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingId;
    // mainLayout is checked first and viewDisconRetry last. With both viewConMode and
    // viewDisconRetry missing, the exception names viewConMode.
    missingId: {
      id = R.id.main_layout;
      missingId = "mainLayout";
      CoordinatorLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      missingId = "tvCache";
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.view_clear_cache;
      missingId = "viewClearCache";
      FrameLayout viewClearCache = rootView.findViewById(id);
      if (viewClearCache == null) {
        break missingId;
      }

      id = R.id.view_con_mode;
      missingId = "viewConMode";
      FrameLayout viewConMode = rootView.findViewById(id);
      if (viewConMode == null) {
        break missingId;
      }

      id = R.id.view_con_timing;
      missingId = "viewConTiming";
      FrameLayout viewConTiming = rootView.findViewById(id);
      if (viewConTiming == null) {
        break missingId;
      }

      id = R.id.view_discon_handle;
      missingId = "viewDisconHandle";
      FrameLayout viewDisconHandle = rootView.findViewById(id);
      if (viewDisconHandle == null) {
        break missingId;
      }

      id = R.id.view_discon_retry;
      missingId = "viewDisconRetry";
      FrameLayout viewDisconRetry = rootView.findViewById(id);
      if (viewDisconRetry == null) {
        break missingId;
      }

      // This runs only when all seven lookups are non-null. A root that is not a CoordinatorLayout
      // makes the cast throw ClassCastException.
      return new ActSetBinding((CoordinatorLayout) rootView, mainLayout, tvCache, viewClearCache,
          viewConMode, viewConTiming, viewDisconHandle, viewDisconRetry);
    }
    // This is reached only through a break, and it reports the field name, for example "Missing
    // required view with ID: tvCache".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
