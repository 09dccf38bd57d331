/*
 * Binds the online-clients layout's views into one holder object. inflate builds the layout and
 * passes the root to bind. bind finds a pull-to-refresh list and two text views by ID and keeps
 * them in final fields. getRoot returns the CoordinatorLayout root.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lt.pullrefresh.PullToRefreshListView;
import com.cyletro.xiniu.R;

public final class ViewOnlineClientsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The class comes from com.lt.pullrefresh. The layout node must be that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView refreshListView;

  @NonNull
  public final TextView tvDeviceMax;

  @NonNull
  public final TextView tvDeviceUse;

  private ViewOnlineClientsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PullToRefreshListView refreshListView, @NonNull TextView tvDeviceMax,
      @NonNull TextView tvDeviceUse) {
    this.rootView = rootView;
    this.refreshListView = refreshListView;
    this.tvDeviceMax = tvDeviceMax;
    this.tvDeviceUse = tvDeviceUse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlineClientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnlineClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout params. Attaching happens below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_online_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnlineClientsBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String name;
    // name tracks the lookup in progress. If refreshListView and tv_device_max are found but
    // tv_device_use is not, the exception message ends in tvDeviceUse.
    missingId: {
      id = R.id.refreshListView;
      name = "refreshListView";
      PullToRefreshListView refreshListView = rootView.findViewById(id);
      if (refreshListView == null) {
        break missingId;
      }

      id = R.id.tv_device_max;
      name = "tvDeviceMax";
      TextView tvDeviceMax = rootView.findViewById(id);
      if (tvDeviceMax == null) {
        break missingId;
      }

      id = R.id.tv_device_use;
      name = "tvDeviceUse";
      TextView tvDeviceUse = rootView.findViewById(id);
      if (tvDeviceUse == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ViewOnlineClientsBinding((CoordinatorLayout) rootView, refreshListView,
          tvDeviceMax, tvDeviceUse);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
