/*
 * Gives the dialog_notice layout a typed view holder with nine child references plus its
 * FrameLayout root. inflate builds the view tree from the layout and passes its root to bind; bind
 * can also be called on a tree built elsewhere. bind resolves ids one after another and throws a
 * NullPointerException naming the first absent view, so an instance exists only when all nine were
 * found. Ids such as line and tv_content also occur in other dialog layouts, but each lookup here
 * is confined to this root.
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

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fCheck;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final FrameLayout llMain;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final FrameLayout viewLeft;

  @NonNull
  public final FrameLayout viewRight;

  /**
   * Each final field is assigned exactly once, so the references cannot be swapped after binding.
   */
  private DialogNoticeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fCheck,
      @NonNull RelativeLayout line, @NonNull FrameLayout llMain, @NonNull TextView tvCheck,
      @NonNull TextView tvContent, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull FrameLayout viewLeft, @NonNull FrameLayout viewRight) {
    this.rootView = rootView;
    this.fCheck = fCheck;
    this.line = line;
    this.llMain = llMain;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root itself; passing true would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // f_check is checked first and view_right last, so with both absent the exception reports
      // only "fCheck". An id that occurs more than once under the root binds to whichever match
      // findViewById returns.
      id = R.id.f_check;
      FrameLayout fCheck = rootView.findViewById(id);
      if (fCheck == null) {
        missingId = "fCheck";
        break missingId;
      }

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

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        missingId = "tvCheck";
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

      // Throws ClassCastException if rootView is not a FrameLayout, even after all nine lookups
      // have succeeded.
      return new DialogNoticeBinding((FrameLayout) rootView, fCheck, line, llMain, tvCheck,
          tvContent, tvLeft, tvRight, viewLeft, viewRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
