/*
 * Gives typed access to the act_index layout, whose root is a ConstraintLayout holding a bottom
 * navigation bar and a NoScrollViewPager. inflate builds the tree and forwards its root to bind.
 * bind resolves both children by id and throws NullPointerException naming the first one missing;
 * otherwise it wraps them with the cast root.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lt.widget.view.NoScrollViewPager;
import com.cyletro.xiniu.R;

public final class ActIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bvHomeNavigation;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bvHomeNavigation, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bvHomeNavigation = bvHomeNavigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects. addView
    // below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActIndexBinding bind(@NonNull View rootView) {
    String missingId;
    // bv_home_navigation is looked up before view_pager, and this order decides which name the
    // error reports.
    missingId: {
      BottomNavigationView bvHomeNavigation = rootView.findViewById(R.id.bv_home_navigation);
      if (bvHomeNavigation == null) {
        missingId = "bvHomeNavigation";
        break missingId;
      }
      NoScrollViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }
      return new ActIndexBinding((ConstraintLayout) rootView, bvHomeNavigation, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
