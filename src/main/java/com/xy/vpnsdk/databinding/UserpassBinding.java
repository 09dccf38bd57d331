/*
 * Binds the userpass layout, whose root must be a LinearLayout, to typed references for the
 * username and password fields and the save-password and show-password check boxes. Both inflate
 * overloads end in bind, which looks each view up by id and fails on the first one absent.
 */
package com.xy.vpnsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xy.vpnsdk.R;

public final class UserpassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText password;

  @NonNull
  public final CheckBox savePassword;

  @NonNull
  public final CheckBox showPassword;

  @NonNull
  public final EditText username;

  private UserpassBinding(@NonNull LinearLayout rootView, @NonNull EditText password,
      @NonNull CheckBox savePassword, @NonNull CheckBox showPassword, @NonNull EditText username) {
    this.rootView = rootView;
    this.password = password;
    this.savePassword = savePassword;
    this.showPassword = showPassword;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; it is added by hand below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.userpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserpassBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingName;
    // missingName is updated before each lookup so the exception names the first missing view,
    // checked in the order password, savePassword, showPassword, username; savePassword is looked
    // up by the id save_password.
    missingId: {
      missingName = "password";
      EditText password = (EditText) rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }

      missingName = "savePassword";
      CheckBox savePassword = (CheckBox) rootView.findViewById(R.id.save_password);
      if (savePassword == null) {
        break missingId;
      }

      missingName = "showPassword";
      CheckBox showPassword = (CheckBox) rootView.findViewById(R.id.show_password);
      if (showPassword == null) {
        break missingId;
      }

      missingName = "username";
      EditText username = (EditText) rootView.findViewById(R.id.username);
      if (username == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new UserpassBinding((LinearLayout) rootView, password, savePassword, showPassword,
          username);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
