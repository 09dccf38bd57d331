/*
 * Wraps the act_launchvpn layout, whose root must be a FrameLayout. No child views are looked up,
 * so inflate builds the tree and bind only checks and casts the root.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ActLaunchvpnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActLaunchvpnBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLaunchvpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLaunchvpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_launchvpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLaunchvpnBinding bind(@NonNull View rootView) {
    // With no ids to resolve, a null root is the only failure bind reports itself, as a
    // NullPointerException with message rootView. A root that is not a FrameLayout fails at the
    // cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActLaunchvpnBinding((FrameLayout) rootView);
  }
}
