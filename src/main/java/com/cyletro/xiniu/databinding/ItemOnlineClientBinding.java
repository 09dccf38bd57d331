/*
 * Binds the item_online_client layout: bind looks up an ImageView and two TextViews under the root
 * and stores them, and inflate creates that tree from the layout and passes its root to bind. A
 * lookup that returns null aborts binding with a NullPointerException naming the field, so every
 * instance holds all three views.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ItemOnlineClientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDeviceType;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvTime;

  private ItemOnlineClientBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDeviceType, @NonNull TextView tvIp, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgDeviceType = imgDeviceType;
    this.tvIp = tvIp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_online_client, parent, false);
    if (attachToParent) {
      // Adds the view only after inflating with attachToRoot false; attachToParent true with a
      // null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineClientBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Checked in the order img_device_type, tv_ip, tv_time. A tree lacking tv_ip reports "tvIp"
      // whether or not tv_time is present.
      id = R.id.img_device_type;
      ImageView imgDeviceType = rootView.findViewById(id);
      if (imgDeviceType == null) {
        missingId = "imgDeviceType";
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        missingId = "tvIp";
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemOnlineClientBinding((FrameLayout) rootView, imgDeviceType, tvIp, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
