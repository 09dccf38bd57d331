/*
 * Binds the view_bill_detail layout, a CoordinatorLayout holding eight TextViews, so callers can
 * fill those text fields through named references instead of repeated ID lookups. An instance
 * comes only from bind, which is reached directly with an existing root or through inflate. bind
 * searches for the eight views in alphabetical field order and builds the binding once all are
 * present.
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

import com.cyletro.xiniu.R;

public final class ViewBillDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRechargeMoney;

  @NonNull
  public final TextView tvSurplusTime;

  /**
   * Stores the views as given and performs no checks of its own, relying on bind to have rejected
   * nulls first.
   */
  private ViewBillDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView tvBeginTime,
      @NonNull TextView tvBuyTime, @NonNull TextView tvDeviceCount, @NonNull TextView tvExpireTime,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvRechargeMoney,
      @NonNull TextView tvSurplusTime) {
    this.rootView = rootView;
    this.tvBeginTime = tvBeginTime;
    this.tvBuyTime = tvBuyTime;
    this.tvDeviceCount = tvDeviceCount;
    this.tvExpireTime = tvExpireTime;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvRechargeMoney = tvRechargeMoney;
    this.tvSurplusTime = tvSurplusTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The inflater therefore creates no
    // layout params from the root element's layout attributes, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build layout params of the parent's type for the root.
    // Passing false keeps the inflater from attaching it, so this method can return the layout's
    // own root.
    View root = inflater.inflate(R.layout.view_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Example: if tv_expire_time is absent, tvBeginTime, tvBuyTime and tvDeviceCount are found,
    // the fourth lookup fails and the exception names tvExpireTime. tv_id and the later IDs are
    // never searched for.
    missingId: {
      id = R.id.tv_begin_time;
      TextView tvBeginTime = rootView.findViewById(id);
      if (tvBeginTime == null) {
        missingId = "tvBeginTime";
        break missingId;
      }

      id = R.id.tv_buy_time;
      TextView tvBuyTime = rootView.findViewById(id);
      if (tvBuyTime == null) {
        missingId = "tvBuyTime";
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = rootView.findViewById(id);
      if (tvDeviceCount == null) {
        missingId = "tvDeviceCount";
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = rootView.findViewById(id);
      if (tvExpireTime == null) {
        missingId = "tvExpireTime";
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        missingId = "tvId";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      id = R.id.tv_recharge_money;
      TextView tvRechargeMoney = rootView.findViewById(id);
      if (tvRechargeMoney == null) {
        missingId = "tvRechargeMoney";
        break missingId;
      }

      id = R.id.tv_surplus_time;
      TextView tvSurplusTime = rootView.findViewById(id);
      if (tvSurplusTime == null) {
        missingId = "tvSurplusTime";
        break missingId;
      }

      // All eight lookups have succeeded at this point; only the cast of the root to
      // CoordinatorLayout can still fail.
      return new ViewBillDetailBinding((CoordinatorLayout) rootView, tvBeginTime, tvBuyTime,
          tvDeviceCount, tvExpireTime, tvId, tvName, tvRechargeMoney, tvSurplusTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
