/*
 * Gives typed access to the act_area layout. inflate builds the tree and passes its root to bind,
 * which finds a list view, an inner coordinator layout and three text views by id, and fails on
 * the first one that is absent. bind casts the root to CoordinatorLayout, and getRoot then returns
 * that root.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ActAreaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView tvIpDynamic;

  @NonNull
  public final TextView tvIpStatic;

  @NonNull
  public final TextView tvSure;

  private ActAreaBinding(@NonNull CoordinatorLayout rootView, @NonNull ListView listView,
      @NonNull CoordinatorLayout mainLayout, @NonNull TextView tvIpDynamic,
      @NonNull TextView tvIpStatic, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.listView = listView;
    this.mainLayout = mainLayout;
    this.tvIpDynamic = tvIpDynamic;
    this.tvIpStatic = tvIpStatic;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always gets the layout's own root. Here
    // parent only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAreaBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in this fixed order. The first null stores the field name, not the resource
    // name, and breaks out past the return; e.g. if tv_ip_dynamic and tv_sure are both absent, the
    // message ends in tvIpDynamic.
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
      TextView tvIpDynamic = rootView.findViewById(R.id.tv_ip_dynamic);
      if (tvIpDynamic == null) {
        missingId = "tvIpDynamic";
        break missingId;
      }
      TextView tvIpStatic = rootView.findViewById(R.id.tv_ip_static);
      if (tvIpStatic == null) {
        missingId = "tvIpStatic";
        break missingId;
      }
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        missingId = "tvSure";
        break missingId;
      }
      return new ActAreaBinding((CoordinatorLayout) rootView, listView, mainLayout, tvIpDynamic,
          tvIpStatic, tvSure);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
