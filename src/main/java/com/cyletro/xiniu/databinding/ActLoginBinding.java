/*
 * Gives typed access to the act_login layout, whose root must be a CoordinatorLayout. inflate
 * builds the tree and passes its root to bind. bind resolves eleven child views by id in a fixed
 * order; it either wraps them all with the cast root or throws NullPointerException naming the
 * first one it cannot find. getRoot returns that root, and the public fields never change after
 * construction.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ActLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btOperate;

  /**
   * bt_reg is bound as a TextView, not a Button, so without a cast only TextView methods are
   * available on btReg.
   */
  @NonNull
  public final TextView btReg;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout fPwdCheck;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final LinearLayout viewCheck;

  /**
   * Only bind reaches this constructor, and only after all eleven lookups succeed, so every field
   * is non-null.
   */
  private ActLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btOperate,
      @NonNull TextView btReg, @NonNull EditText etKey, @NonNull EditText etName,
      @NonNull FrameLayout fPwdCheck, @NonNull ImageView ivEye, @NonNull ImageView ivLogo,
      @NonNull CoordinatorLayout mainLayout, @NonNull ScrollView scrollView,
      @NonNull TextView tvForget, @NonNull LinearLayout viewCheck) {
    this.rootView = rootView;
    this.btOperate = btOperate;
    this.btReg = btReg;
    this.etKey = etKey;
    this.etName = etName;
    this.fPwdCheck = fPwdCheck;
    this.ivEye = ivEye;
    this.ivLogo = ivLogo;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.tvForget = tvForget;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields an unattached root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the view handed to bind is the layout root itself.
    // addView attaches it only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup stores the Java field name and breaks to the throw, so the order below
    // decides what is reported. If et_name and tv_forget are both absent, the message is "Missing
    // required view with ID: etName".
    missingId: {
      Button btOperate = rootView.findViewById(R.id.bt_operate);
      if (btOperate == null) {
        missingId = "btOperate";
        break missingId;
      }
      TextView btReg = rootView.findViewById(R.id.bt_reg);
      if (btReg == null) {
        missingId = "btReg";
        break missingId;
      }
      EditText etKey = rootView.findViewById(R.id.et_key);
      if (etKey == null) {
        missingId = "etKey";
        break missingId;
      }
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        missingId = "etName";
        break missingId;
      }
      FrameLayout fPwdCheck = rootView.findViewById(R.id.f_pwd_check);
      if (fPwdCheck == null) {
        missingId = "fPwdCheck";
        break missingId;
      }
      ImageView ivEye = rootView.findViewById(R.id.iv_eye);
      if (ivEye == null) {
        missingId = "ivEye";
        break missingId;
      }
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        missingId = "ivLogo";
        break missingId;
      }
      CoordinatorLayout mainLayout = rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        missingId = "mainLayout";
        break missingId;
      }
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }
      TextView tvForget = rootView.findViewById(R.id.tv_forget);
      if (tvForget == null) {
        missingId = "tvForget";
        break missingId;
      }
      LinearLayout viewCheck = rootView.findViewById(R.id.view_check);
      if (viewCheck == null) {
        missingId = "viewCheck";
        break missingId;
      }
      // The cast throws ClassCastException if the root is any type other than CoordinatorLayout,
      // even when all children were found.
      return new ActLoginBinding((CoordinatorLayout) rootView, btOperate, btReg, etKey, etName,
          fPwdCheck, ivEye, ivLogo, mainLayout, scrollView, tvForget, viewCheck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
