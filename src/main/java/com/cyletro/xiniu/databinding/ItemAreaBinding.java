/*
 * Binds the item_area layout, whose FrameLayout root contains four required views, including a
 * ListViewNoScroll. Instances come only from bind, called directly or through inflate. bind throws
 * a NullPointerException naming the first id it cannot find, so a returned instance always has all
 * four fields set.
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

import com.lt.widget.view.ListViewNoScroll;
import com.cyletro.xiniu.R;

public final class ItemAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgJt;

  @NonNull
  public final ListViewNoScroll listView;

  @NonNull
  public final TextView tvProvince;

  private ItemAreaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView imgJt, @NonNull ListViewNoScroll listView,
      @NonNull TextView tvProvince) {
    this.rootView = rootView;
    this.container = container;
    this.imgJt = imgJt;
    this.listView = listView;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done by addView below, and
    // bind always receives the item's own root.
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Ids are looked up in the order container, img_jt, listView, tv_province, and the first
      // failure ends the search. If listView and tv_province are both absent, the message is
      // "Missing required view with ID: listView".
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        missingId = "container";
        break missingId;
      }

      id = R.id.img_jt;
      ImageView imgJt = rootView.findViewById(id);
      if (imgJt == null) {
        missingId = "imgJt";
        break missingId;
      }

      id = R.id.listView;
      ListViewNoScroll listView = rootView.findViewById(id);
      if (listView == null) {
        missingId = "listView";
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        missingId = "tvProvince";
        break missingId;
      }

      // Needs a FrameLayout root; any other root type throws ClassCastException here.
      return new ItemAreaBinding((FrameLayout) rootView, container, imgJt, listView, tvProvince);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
