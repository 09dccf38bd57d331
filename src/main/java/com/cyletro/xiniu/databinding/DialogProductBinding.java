/*
 * Wraps the dialog_product layout, whose LinearLayout root holds a WheelView among its child
 * views. Callers get an instance through inflate, which inflates and then binds, or through bind
 * on an existing tree. bind either yields an instance with all six fields set or throws, resolving
 * ids in declaration order and ending with wheel_view.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.cyletro.xiniu.R;

public final class DialogProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final FrameLayout viewCancel;

  @NonNull
  public final FrameLayout viewSure;

  @NonNull
  public final WheelView wheelView;

  private DialogProductBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout line,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull FrameLayout viewCancel,
      @NonNull FrameLayout viewSure, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.line = line;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewCancel = viewCancel;
    this.viewSure = viewSure;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is given, so the root gets no layout params
   * from a container and stays detached.
   */
  @NonNull
  public static DialogProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_product, parent, false);
    // Needs a non-null parent when attachToParent is true; with a null parent this line throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        missingId = "line";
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

      id = R.id.view_cancel;
      FrameLayout viewCancel = rootView.findViewById(id);
      if (viewCancel == null) {
        missingId = "viewCancel";
        break missingId;
      }

      id = R.id.view_sure;
      FrameLayout viewSure = rootView.findViewById(id);
      if (viewSure == null) {
        missingId = "viewSure";
        break missingId;
      }

      id = R.id.wheel_view;
      // findViewById is generic, so the result is assigned as WheelView without an explicit cast.
      // If a view with this id exists but has another type, a ClassCastException is thrown here
      // instead of the missing-view exception.
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        missingId = "wheelView";
        break missingId;
      }

      // Requires a LinearLayout root; any other root class throws ClassCastException at this cast.
      return new DialogProductBinding((LinearLayout) rootView, line, tvLeft, tvRight, viewCancel,
          viewSure, wheelView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
