/*
 * Maps the view_about layout onto typed fields: a CoordinatorLayout root, an ImageView, a TextView
 * and six FrameLayouts. The static inflate overloads and bind form one path: inflate produces the
 * view tree, and bind resolves its eight children by ID before calling the private constructor.
 * Because bind throws on the first missing child, a returned binding has every public field set.
 * The fields are final, so they keep pointing at the same views for the binding's whole life.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ViewAboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final FrameLayout viewCompanyName;

  @NonNull
  public final FrameLayout viewContactUs;

  @NonNull
  public final FrameLayout viewFeedback;

  @NonNull
  public final FrameLayout viewOfficialWeb;

  @NonNull
  public final FrameLayout viewUserAgreement;

  @NonNull
  public final FrameLayout viewUserPrivacy;

  private ViewAboutBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvPhone, @NonNull FrameLayout viewCompanyName,
      @NonNull FrameLayout viewContactUs, @NonNull FrameLayout viewFeedback,
      @NonNull FrameLayout viewOfficialWeb, @NonNull FrameLayout viewUserAgreement,
      @NonNull FrameLayout viewUserPrivacy) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvPhone = tvPhone;
    this.viewCompanyName = viewCompanyName;
    this.viewContactUs = viewContactUs;
    this.viewFeedback = viewFeedback;
    this.viewOfficialWeb = viewOfficialWeb;
    this.viewUserAgreement = viewUserAgreement;
    this.viewUserPrivacy = viewUserPrivacy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The caller must add the result
    // to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_about, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is called on it
      // directly. The Nullable annotation only allows null for the detached case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAboutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block turns eight null checks into one exit. Any failed lookup breaks to the
    // throw below, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        missingId = "ivLogo";
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        missingId = "tvPhone";
        break missingId;
      }

      id = R.id.view_company_name;
      FrameLayout viewCompanyName = rootView.findViewById(id);
      if (viewCompanyName == null) {
        missingId = "viewCompanyName";
        break missingId;
      }

      id = R.id.view_contact_us;
      FrameLayout viewContactUs = rootView.findViewById(id);
      if (viewContactUs == null) {
        missingId = "viewContactUs";
        break missingId;
      }

      id = R.id.view_feedback;
      FrameLayout viewFeedback = rootView.findViewById(id);
      if (viewFeedback == null) {
        missingId = "viewFeedback";
        break missingId;
      }

      id = R.id.view_official_web;
      FrameLayout viewOfficialWeb = rootView.findViewById(id);
      if (viewOfficialWeb == null) {
        missingId = "viewOfficialWeb";
        break missingId;
      }

      id = R.id.view_user_agreement;
      FrameLayout viewUserAgreement = rootView.findViewById(id);
      if (viewUserAgreement == null) {
        missingId = "viewUserAgreement";
        break missingId;
      }

      id = R.id.view_user_privacy;
      FrameLayout viewUserPrivacy = rootView.findViewById(id);
      if (viewUserPrivacy == null) {
        missingId = "viewUserPrivacy";
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type makes this cast throw
      // ClassCastException, even after all eight lookups have succeeded.
      return new ViewAboutBinding((CoordinatorLayout) rootView, ivLogo, tvPhone, viewCompanyName,
          viewContactUs, viewFeedback, viewOfficialWeb, viewUserAgreement, viewUserPrivacy);
    }
    // The message carries the field name, such as viewFeedback, rather than the resource name
    // view_feedback.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
