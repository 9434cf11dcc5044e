/*
 * Binds the three views of the fragment_forgot_password layout: a text input, a progress bar and a
 * button. The inflate overloads build the tree from that layout and hand its root to bind. bind
 * looks each view up by ID and throws if any is absent, so every public field is non-null.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixviro.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText forgotPasswordEditText;

  @NonNull
  public final ProgressBar forgotPasswordProgressBar;

  @NonNull
  public final Button forgotPasswordSendButton;

  /**
   * Private, so instances come only from bind once all three lookups have succeeded.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText forgotPasswordEditText,
      @NonNull ProgressBar forgotPasswordProgressBar, @NonNull Button forgotPasswordSendButton) {
    this.rootView = rootView;
    this.forgotPasswordEditText = forgotPasswordEditText;
    this.forgotPasswordProgressBar = forgotPasswordProgressBar;
    this.forgotPasswordSendButton = forgotPasswordSendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the root is added to parent below,
    // which then must not be null.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks three IDs in order: the edit text, then the progress bar, then the send button. The
   * first one missing ends the search.
   */
  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and goes to the exception below, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.forgot_password_edit_text;
      TextInputEditText forgotPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEditText == null) {
        break missingId;
      }

      id = R.id.forgot_password_progress_bar;
      ProgressBar forgotPasswordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordProgressBar == null) {
        break missingId;
      }

      id = R.id.forgot_password_send_button;
      Button forgotPasswordSendButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSendButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root class fails here with ClassCastException,
      // after the lookups.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, forgotPasswordEditText,
          forgotPasswordProgressBar, forgotPasswordSendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the progress bar is absent, the message names forgot_password_progress_bar
    // and the send button is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
