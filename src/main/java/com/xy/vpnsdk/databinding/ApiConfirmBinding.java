/*
 * Binds the api_confirm layout, whose root must be a ScrollView, to typed references for its check
 * box, icon and two text views. Both inflate overloads end in bind, which looks each view up by id
 * and fails on the first one absent.
 */
package com.xy.vpnsdk.databinding;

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

import com.xy.vpnsdk.R;

public final class ApiConfirmBinding implements ViewBinding {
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
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; it is added by hand below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.api_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiConfirmBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingName;
    // missingName is set before each lookup, so breaking out of the labelled block leaves it
    // naming the view that failed; lookups run in the order check, icon, prompt, warning.
    missingId: {
      missingName = "check";
      CheckBox check = (CheckBox) rootView.findViewById(R.id.check);
      if (check == null) {
        break missingId;
      }

      missingName = "icon";
      ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingName = "prompt";
      TextView prompt = (TextView) rootView.findViewById(R.id.prompt);
      if (prompt == null) {
        break missingId;
      }

      missingName = "warning";
      TextView warning = (TextView) rootView.findViewById(R.id.warning);
      if (warning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new ApiConfirmBinding((ScrollView) rootView, check, icon, prompt, warning);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
