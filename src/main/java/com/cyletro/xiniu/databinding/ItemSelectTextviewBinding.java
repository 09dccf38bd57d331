/*
 * Gives typed access to the item_select_textview layout: a FrameLayout root, two nested
 * FrameLayouts and one TextView. Construction flows from inflate to bind to the private
 * constructor. The fields are assigned once, so a binding keeps referring to the same view
 * instances as the tree it was made from.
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

public final class ItemSelectTextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout fCheck;

  @NonNull
  public final TextView tvContent;

  private ItemSelectTextviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout fCheck, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.fCheck = fCheck;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTextviewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.container;
      // findViewById searches the whole subtree under rootView, including rootView itself, so a
      // match need not be a direct child.
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        missingId = "container";
        break missingId;
      }

      id = R.id.f_check;
      FrameLayout fCheck = rootView.findViewById(id);
      if (fCheck == null) {
        missingId = "fCheck";
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      return new ItemSelectTextviewBinding((FrameLayout) rootView, container, fCheck, tvContent);
    }
    // missingId is always set before any break, so the message names the field whose lookup failed
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
