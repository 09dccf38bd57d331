/*
 * Binds the item_recharge_history layout, whose FrameLayout root holds three TextViews, to typed
 * fields. Callers either inflate the layout through the two inflate overloads or pass an already
 * inflated root to bind. Both paths end in bind, which is the only caller of the private
 * constructor.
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

public final class ItemRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRechargeMoney;

  private ItemRechargeHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView tvId,
      @NonNull TextView tvName, @NonNull TextView tvRechargeMoney) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvRechargeMoney = tvRechargeMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeHistoryBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, and the first null breaks out of the labeled block to the throw.
    // For example, if both tv_name and tv_recharge_money are absent, the message ends in tvName
    // and tv_recharge_money is never searched for.
    missingId: {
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

      // The cast throws ClassCastException if the given view is not a FrameLayout, even when all
      // three children were found.
      return new ItemRechargeHistoryBinding((FrameLayout) rootView, tvId, tvName, tvRechargeMoney);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
