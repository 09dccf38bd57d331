/*
 * Gives typed access to the act_listview layout: a CoordinatorLayout root with a list view with id
 * listView and a view with id main_layout. inflate builds the tree and passes its root to bind.
 * bind resolves both views, casts the root and throws on the first missing id.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ActListviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final CoordinatorLayout mainLayout;

  private ActListviewBinding(@NonNull CoordinatorLayout rootView, @NonNull ListView listView,
      @NonNull CoordinatorLayout mainLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent gives an unattached root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind gets the layout root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.act_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActListviewBinding bind(@NonNull View rootView) {
    String missingId;
    // The message carries the field name, so a missing main_layout is reported as mainLayout.
    missingId: {
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        missingId = "listView";
        break missingId;
      }
      CoordinatorLayout mainLayout = rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        missingId = "mainLayout";
        break missingId;
      }
      return new ActListviewBinding((CoordinatorLayout) rootView, listView, mainLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
