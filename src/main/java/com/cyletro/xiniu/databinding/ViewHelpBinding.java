/*
 * Binds the help layout's views into one holder object. inflate builds the layout and passes its
 * root to bind. bind finds four child views by ID and stores them in final fields. bind can also
 * be called on its own, with a root inflated elsewhere. The fields are set once, so they keep
 * pointing at the views that were found when bind ran.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.smtt.sdk.WebView;
import com.cyletro.xiniu.R;

public final class ViewHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBarLeft;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The type is the com.tencent.smtt.sdk WebView, not the platform one. The tbsWebView node in the
   * layout must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebView tbsWebView;

  @NonNull
  public final FrameLayout viewBar;

  private ViewHelpBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBarLeft,
      @NonNull ProgressBar progressBar, @NonNull WebView tbsWebView,
      @NonNull FrameLayout viewBar) {
    this.rootView = rootView;
    this.ivBarLeft = ivBarLeft;
    this.progressBar = progressBar;
    this.tbsWebView = tbsWebView;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so it uses parent only to create matching
    // layout params. Attaching is done by hand below. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String name;
    // Each step sets name before its lookup, so a break leaves the failing field's name in place.
    // For example, if iv_bar_left and progressBar are found but tbsWebView is not, the message
    // ends in tbsWebView and view_bar is never searched.
    missingId: {
      id = R.id.iv_bar_left;
      name = "ivBarLeft";
      ImageView ivBarLeft = rootView.findViewById(id);
      if (ivBarLeft == null) {
        break missingId;
      }

      id = R.id.progressBar;
      name = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tbsWebView;
      name = "tbsWebView";
      WebView tbsWebView = rootView.findViewById(id);
      if (tbsWebView == null) {
        break missingId;
      }

      id = R.id.view_bar;
      name = "viewBar";
      FrameLayout viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewHelpBinding((FrameLayout) rootView, ivBarLeft, progressBar, tbsWebView,
          viewBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
