/*
 * Binds the item_my_service layout, whose FrameLayout root holds seven TextViews reached through
 * public final fields. bind finds each by id in a fixed order and builds the instance only after
 * all seven lookups succeed; the first miss throws a NullPointerException carrying that field's
 * name. inflate creates the tree from the layout, optionally adds it to a parent, and then
 * delegates to bind.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ItemMyServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRenewDetail;

  @NonNull
  public final TextView tvSurplusTime;

  /**
   * Reachable only from bind, which passes references already checked for null, so every field is
   * non-null for the life of the instance.
   */
  private ItemMyServiceBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDeviceCount,
      @NonNull TextView tvExpireTime, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvRenew, @NonNull TextView tvRenewDetail,
      @NonNull TextView tvSurplusTime) {
    this.rootView = rootView;
    this.tvDeviceCount = tvDeviceCount;
    this.tvExpireTime = tvExpireTime;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvRenew = tvRenew;
    this.tvRenewDetail = tvRenewDetail;
    this.tvSurplusTime = tvSurplusTime;
  }

  /**
   * Returns the same view that was passed to bind, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root instead of the parent; bind
    // depends on that.
    View root = inflater.inflate(R.layout.item_my_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups run from tv_device_count to tv_surplus_time. If tv_renew is absent,
      // tv_renew_detail and tv_surplus_time are never searched and the message ends in "tvRenew".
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

      id = R.id.tv_renew;
      TextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        missingId = "tvRenew";
        break missingId;
      }

      id = R.id.tv_renew_detail;
      TextView tvRenewDetail = rootView.findViewById(id);
      if (tvRenewDetail == null) {
        missingId = "tvRenewDetail";
        break missingId;
      }

      id = R.id.tv_surplus_time;
      TextView tvSurplusTime = rootView.findViewById(id);
      if (tvSurplusTime == null) {
        missingId = "tvSurplusTime";
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemMyServiceBinding((FrameLayout) rootView, tvDeviceCount, tvExpireTime, tvId,
          tvName, tvRenew, tvRenewDetail, tvSurplusTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
