/*
 * Builds the view binding for the act_refresh_listview layout: a CoordinatorLayout root with a
 * FrameLayout container and a PullToRefreshListView. The inflate overloads inflate the layout,
 * attach it if asked, and pass the root to bind. bind looks up both children and fails on the
 * first one that is missing.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lt.pullrefresh.PullToRefreshListView;
import com.cyletro.xiniu.R;

public final class ActRefreshListviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PullToRefreshListView refreshListView;

  private ActRefreshListviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull PullToRefreshListView refreshListView) {
    this.rootView = rootView;
    this.container = container;
    this.refreshListView = refreshListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRefreshListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRefreshListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind. Attaching
    // is done below, and it needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.act_refresh_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRefreshListviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingId;
    // container is checked before refreshListView, so if both are missing the exception names
    // "container".
    missingId: {
      id = R.id.container;
      missingId = "container";
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.refreshListView;
      missingId = "refreshListView";
      PullToRefreshListView refreshListView = rootView.findViewById(id);
      if (refreshListView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException after both
      // lookups have already passed.
      return new ActRefreshListviewBinding((CoordinatorLayout) rootView, container, refreshListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
