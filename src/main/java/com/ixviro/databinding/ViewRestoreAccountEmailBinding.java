/*
 * Holds the e-mail step's two views, a Button and a TextInputEditText, under a LinearLayout root.
 * The step can be inflated on its own, or an existing root such as an included layout can be
 * passed to bind. bind resolves both ids in order and throws naming the first absent one, so a
 * returned binding has both views.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixviro.R;

/**
 * Binding for view_restore_account_email: the e-mail field and the button that mails the link;
 * included by fragment_restore_account.
 */
public final class ViewRestoreAccountEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmitRestorePassword;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Private: only bind constructs it, after both lookups succeed.
   */
  private ViewRestoreAccountEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmitRestorePassword, @NonNull TextInputEditText editText) {
    this.rootView = rootView;
    this.buttonSubmitRestorePassword = buttonSubmitRestorePassword;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestoreAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRestoreAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. The separate addView below runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_restore_account_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRestoreAccountEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; if the button is missing, the text field is never
    // looked up.
    missingId: {
      id = R.id.buttonSubmitRestorePassword;
      Button buttonSubmitRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitRestorePassword == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewRestoreAccountEmailBinding((LinearLayout) rootView, buttonSubmitRestorePassword,
          editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
