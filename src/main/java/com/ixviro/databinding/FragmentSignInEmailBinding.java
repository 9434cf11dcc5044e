/*
 * Wraps the email sign-in layout, holding typed references to its action button, close image,
 * email field with its BeWellTextInputLayout, progress bar and status text. The two inflate
 * overloads inflate R.layout.fragment_sign_in_email and pass the root to bind; bind can also be
 * handed a root inflated elsewhere. bind checks the six children in a fixed order and stops at the
 * first absent one with a NullPointerException naming it. Otherwise it returns a holder whose
 * getRoot yields the LinearLayout at the top.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.bewell.textfield.BeWellTextInputLayout;

public final class FragmentSignInEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers can add it to a container without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signInEmailActionButton;

  @NonNull
  public final ImageView signInEmailCloseButton;

  @NonNull
  public final TextInputEditText signInEmailEditText;

  @NonNull
  public final BeWellTextInputLayout signInEmailInputLayout;

  @NonNull
  public final ProgressBar signInEmailProgress;

  @NonNull
  public final TextView signInEmailStatus;

  private FragmentSignInEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button signInEmailActionButton, @NonNull ImageView signInEmailCloseButton,
      @NonNull TextInputEditText signInEmailEditText,
      @NonNull BeWellTextInputLayout signInEmailInputLayout,
      @NonNull ProgressBar signInEmailProgress, @NonNull TextView signInEmailStatus) {
    this.rootView = rootView;
    this.signInEmailActionButton = signInEmailActionButton;
    this.signInEmailCloseButton = signInEmailCloseButton;
    this.signInEmailEditText = signInEmailEditText;
    this.signInEmailInputLayout = signInEmailInputLayout;
    this.signInEmailProgress = signInEmailProgress;
    this.signInEmailStatus = signInEmailStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; the explicit addView below
    // does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_in_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInEmailBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    // Every successful lookup falls through to the return inside the block, so the code after it
    // runs only on a break, with id left at the child that failed.
    missingId: {
      id = R.id.signInEmailActionButton;
      Button signInEmailActionButton = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailActionButton == null) {
        break missingId;
      }

      id = R.id.signInEmailCloseButton;
      ImageView signInEmailCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailCloseButton == null) {
        break missingId;
      }

      id = R.id.signInEmailEditText;
      TextInputEditText signInEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailEditText == null) {
        break missingId;
      }

      id = R.id.signInEmailInputLayout;
      // findChildViewById returns whatever type this local declares, so a view with this id that
      // is not a BeWellTextInputLayout throws ClassCastException on this assignment rather than
      // taking the missing-view path.
      BeWellTextInputLayout signInEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.signInEmailProgress;
      ProgressBar signInEmailProgress = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailProgress == null) {
        break missingId;
      }

      id = R.id.signInEmailStatus;
      TextView signInEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailStatus == null) {
        break missingId;
      }

      // The root is cast without a lookup because it is not a child; a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new FragmentSignInEmailBinding((LinearLayout) rootView, signInEmailActionButton,
          signInEmailCloseButton, signInEmailEditText, signInEmailInputLayout, signInEmailProgress,
          signInEmailStatus);
    }
    // getResourceName gives the package:type/entry form, so a missing signInEmailStatus ends the
    // message with :id/signInEmailStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
