/*
 * Builds the view binding for the act_webview layout: a FrameLayout root holding a ProgressBar and
 * a WebView from the imported SDK. The inflate overloads inflate the layout, attach it only on
 * request, and call bind. bind requires both children and throws on the first one missing.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.smtt.sdk.WebView;
import com.cyletro.xiniu.R;

public final class ActWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the imported SDK's WebView class, not android.webkit.WebView, so code using this field
   * works with that class's API.
   */
  @NonNull
  public final WebView tbsWebView;

  private ActWebviewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView tbsWebView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tbsWebView = tbsWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts. A true
    // attachToParent below needs a non-null parent.
    View root = inflater.inflate(R.layout.act_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingId;
    missingId: {
      id = R.id.progressBar;
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tbsWebView;
      missingId = "tbsWebView";
      WebView tbsWebView = rootView.findViewById(id);
      if (tbsWebView == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. The root must be a FrameLayout, or the
      // cast throws ClassCastException.
      return new ActWebviewBinding((FrameLayout) rootView, progressBar, tbsWebView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
