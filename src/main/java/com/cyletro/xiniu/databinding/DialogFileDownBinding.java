/*
 * Binds the dialog_file_down layout by inflating it or taking an existing root, resolving five
 * child views by id, and keeping them in final fields. getRoot exposes the root as a
 * RelativeLayout. Creation always goes through bind, which either returns a fully populated
 * instance or throws before any object exists, so callers never see a partially bound one.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class DialogFileDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVersion;

  private DialogFileDownBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvContent, @NonNull TextView tvSize, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.rlMain = rlMain;
    this.tvContent = tvContent;
    this.tvSize = tvSize;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. inflate then returns the inflated
    // root rather than the parent, so bind searches the right tree and the view is added only
    // once, by addView below.
    View root = inflater.inflate(R.layout.dialog_file_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileDownBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Each lookup searches rootView and its descendants. A miss records the field name rather
      // than the XML id, so an absent rl_main is reported as "rlMain".
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        missingId = "progressbar";
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        missingId = "rlMain";
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        missingId = "tvSize";
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        missingId = "tvVersion";
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogFileDownBinding((RelativeLayout) rootView, progressbar, rlMain, tvContent,
          tvSize, tvVersion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
