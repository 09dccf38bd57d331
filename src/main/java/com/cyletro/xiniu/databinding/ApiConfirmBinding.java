/*
 * Builds the view binding for the api_confirm layout: a ScrollView root holding a CheckBox, an
 * ImageView and two TextViews. The inflate overloads inflate the layout, attach it only when
 * asked, and pass the root to bind. bind finds each child by id and throws on the first missing
 * one, so an instance always has all four views.
 */
package com.cyletro.xiniu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyletro.xiniu.R;

public final class ApiConfirmBinding implements ViewBinding {
  /**
   * The view bind received, cast to ScrollView. getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final TextView warning;

  private ApiConfirmBinding(@NonNull ScrollView rootView, @NonNull CheckBox check,
      @NonNull ImageView icon, @NonNull TextView prompt, @NonNull TextView warning) {
    this.rootView = rootView;
    this.check = check;
    this.icon = icon;
    this.prompt = prompt;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the ScrollView root, not the parent. Attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.api_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiConfirmBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingId;
    // The views are checked as check, icon, prompt, then warning. With icon and warning both
    // missing, the message names icon.
    missingId: {
      id = R.id.check;
      missingId = "check";
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.icon;
      missingId = "icon";
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.prompt;
      missingId = "prompt";
      TextView prompt = rootView.findViewById(id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.warning;
      missingId = "warning";
      TextView warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      // All four views were found. The cast throws ClassCastException if the root is not a
      // ScrollView.
      return new ApiConfirmBinding((ScrollView) rootView, check, icon, prompt, warning);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
