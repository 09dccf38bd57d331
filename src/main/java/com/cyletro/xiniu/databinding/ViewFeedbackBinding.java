/*
 * Binds the view_feedback layout, a CoordinatorLayout root with a Button and an EditText, to two
 * typed fields. inflate builds the tree and passes its root to bind. bind finds both children by
 * ID and throws naming the first one missing, so an existing binding always holds both views.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ViewFeedbackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btOperate;

  @NonNull
  public final EditText etDes;

  private ViewFeedbackBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btOperate,
      @NonNull EditText etDes) {
    this.rootView = rootView;
    this.btOperate = btOperate;
    this.etDes = etDes;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to the parent,
    // while the inflater still returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The button is checked first, so if both IDs are absent the message names btOperate.
    missingId: {
      id = R.id.bt_operate;
      Button btOperate = rootView.findViewById(id);
      if (btOperate == null) {
        missingId = "btOperate";
        break missingId;
      }

      id = R.id.et_des;
      EditText etDes = rootView.findViewById(id);
      if (etDes == null) {
        missingId = "etDes";
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException, even
      // though both children were found.
      return new ViewFeedbackBinding((CoordinatorLayout) rootView, btOperate, etDes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
