/*
 * Gives typed access to the act_fm layout: a CoordinatorLayout root holding a frame layout with id
 * fragment_holder and a view with id main_layout. inflate builds the tree and hands its root to
 * bind. bind resolves both ids, casts the root and throws if either id is missing.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ActFmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final CoordinatorLayout mainLayout;

  private ActFmBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout fragmentHolder,
      @NonNull CoordinatorLayout mainLayout) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to addView, so bind always receives the inflated root rather than the
    // parent. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.act_fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFmBinding bind(@NonNull View rootView) {
    String missingId;
    // fragment_holder is checked first, so when both ids are absent the message names
    // fragmentHolder only.
    missingId: {
      FrameLayout fragmentHolder = rootView.findViewById(R.id.fragment_holder);
      if (fragmentHolder == null) {
        missingId = "fragmentHolder";
        break missingId;
      }
      CoordinatorLayout mainLayout = rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        missingId = "mainLayout";
        break missingId;
      }
      // If the root is any type other than CoordinatorLayout, this cast throws ClassCastException.
      return new ActFmBinding((CoordinatorLayout) rootView, fragmentHolder, mainLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
