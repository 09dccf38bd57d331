/*
 * Wraps the top_bar layout in an object with one typed field per view: a FrameLayout root holding
 * two ImageViews, a TextView and a nested FrameLayout. inflate creates the tree and optionally
 * adds it to a parent. bind then resolves all four children in a fixed order and either returns a
 * complete binding or throws, never returning a partly filled one.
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

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBarLeft;

  @NonNull
  public final ImageView ivBarRight;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final FrameLayout viewBar;

  private TopBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBarLeft,
      @NonNull ImageView ivBarRight, @NonNull TextView tvBarTitle, @NonNull FrameLayout viewBar) {
    this.rootView = rootView;
    this.ivBarLeft = ivBarLeft;
    this.ivBarRight = ivBarRight;
    this.tvBarTitle = tvBarTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, and parent.addView attaches the
    // view instead. Inflating with attachToRoot true would return the parent rather than the
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the lookup in progress. Only the string name, not this number,
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_bar_left;
      ImageView ivBarLeft = rootView.findViewById(id);
      if (ivBarLeft == null) {
        missingId = "ivBarLeft";
        break missingId;
      }

      id = R.id.iv_bar_right;
      ImageView ivBarRight = rootView.findViewById(id);
      if (ivBarRight == null) {
        missingId = "ivBarRight";
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        missingId = "tvBarTitle";
        break missingId;
      }

      id = R.id.view_bar;
      FrameLayout viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        missingId = "viewBar";
        break missingId;
      }

      // Fields are passed in the same order as the constructor parameters. The two ImageViews
      // share a type, so swapping them would still compile.
      return new TopBarBinding((FrameLayout) rootView, ivBarLeft, ivBarRight, tvBarTitle, viewBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
