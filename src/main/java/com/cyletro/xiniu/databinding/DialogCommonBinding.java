/*
 * Holds typed references to the views of the dialog_common layout so callers can reach them
 * without repeated lookups. A caller gets an instance from one of the inflate methods, which build
 * the tree from the layout and hand its root to bind, or calls bind on a tree it already has. bind
 * resolves eight ids under that root in a fixed order and constructs the object only if each is
 * found, so every public field is non-null once an instance exists.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final FrameLayout llMain;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewLeft;

  @NonNull
  public final FrameLayout viewRight;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee on
   * every field.
   */
  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout line,
      @NonNull FrameLayout llMain, @NonNull TextView tvContent, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull FrameLayout viewLeft,
      @NonNull FrameLayout viewRight) {
    this.rootView = rootView;
    this.line = line;
    this.llMain = llMain;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params while attachToRoot stays false; attaching
    // happens below, and attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups run in this order and stop at the first miss: if tv_content and tv_title are both
      // absent, the message ends with "tvContent" and tv_title is never searched.
      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        missingId = "line";
        break missingId;
      }

      id = R.id.ll_main;
      FrameLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        missingId = "llMain";
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        missingId = "tvLeft";
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        missingId = "tvRight";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.view_left;
      FrameLayout viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        missingId = "viewLeft";
        break missingId;
      }

      id = R.id.view_right;
      FrameLayout viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        missingId = "viewRight";
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a FrameLayout, even when all
      // eight children are present.
      return new DialogCommonBinding((FrameLayout) rootView, line, llMain, tvContent, tvLeft,
          tvRight, tvTitle, viewLeft, viewRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
