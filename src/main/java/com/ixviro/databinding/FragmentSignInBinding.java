/*
 * Binds the sign-in screen's layout to typed view references, so callers reach its fields, buttons
 * and progress bar without repeated lookups. Callers use either inflate overload, which inflates
 * R.layout.fragment_sign_in and hands the root to bind, or they call bind directly on a root
 * inflated elsewhere. bind resolves each required child by id and fails fast, naming the first one
 * absent. Otherwise it builds an immutable holder whose getRoot returns the scroll view at the top
 * of the hierarchy.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixviro.R;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as signInScrollView, since
   * bind passes the root cast twice.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView signInCreateAccountButton;

  @NonNull
  public final TextView signInForgotButton;

  @NonNull
  public final TextInputEditText signInLoginField;

  @NonNull
  public final Button signInLoginToAccountButton;

  @NonNull
  public final ProgressBar signInLoginToAccountProgress;

  @NonNull
  public final Button signInLoginWithEmailButton;

  @NonNull
  public final TextInputEditText signInPasswordField;

  /**
   * Not looked up among the children: it is the root view itself, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ScrollView signInScrollView;

  /**
   * Private, so bind is the only way to get an instance; each field is assigned once here and
   * never reassigned.
   */
  private FragmentSignInBinding(@NonNull ScrollView rootView,
      @NonNull TextView signInCreateAccountButton, @NonNull TextView signInForgotButton,
      @NonNull TextInputEditText signInLoginField, @NonNull Button signInLoginToAccountButton,
      @NonNull ProgressBar signInLoginToAccountProgress,
      @NonNull Button signInLoginWithEmailButton, @NonNull TextInputEditText signInPasswordField,
      @NonNull ScrollView signInScrollView) {
    this.rootView = rootView;
    this.signInCreateAccountButton = signInCreateAccountButton;
    this.signInForgotButton = signInForgotButton;
    this.signInLoginField = signInLoginField;
    this.signInLoginToAccountButton = signInLoginToAccountButton;
    this.signInLoginToAccountProgress = signInLoginToAccountProgress;
    this.signInLoginWithEmailButton = signInLoginWithEmailButton;
    this.signInPasswordField = signInPasswordField;
    this.signInScrollView = signInScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root's layout params are
    // generated for that container, and attaching is done by hand below so it happens exactly
    // once.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several children are missing the error names the first in
   * that order; with both signInForgotButton and signInPasswordField absent, id holds
   * signInForgotButton when the block is left.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.signInCreateAccountButton;
      TextView signInCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (signInCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.signInForgotButton;
      TextView signInForgotButton = ViewBindings.findChildViewById(rootView, id);
      if (signInForgotButton == null) {
        break missingId;
      }

      id = R.id.signInLoginField;
      TextInputEditText signInLoginField = ViewBindings.findChildViewById(rootView, id);
      if (signInLoginField == null) {
        break missingId;
      }

      id = R.id.signInLoginToAccountButton;
      Button signInLoginToAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (signInLoginToAccountButton == null) {
        break missingId;
      }

      id = R.id.signInLoginToAccountProgress;
      ProgressBar signInLoginToAccountProgress = ViewBindings.findChildViewById(rootView, id);
      if (signInLoginToAccountProgress == null) {
        break missingId;
      }

      id = R.id.signInLoginWithEmailButton;
      Button signInLoginWithEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (signInLoginWithEmailButton == null) {
        break missingId;
      }

      id = R.id.signInPasswordField;
      TextInputEditText signInPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (signInPasswordField == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView and cannot return the root itself, so the root
      // is cast directly; a root that is not a ScrollView throws ClassCastException here rather
      // than the missing-view error.
      ScrollView signInScrollView = (ScrollView) rootView;

      return new FragmentSignInBinding((ScrollView) rootView, signInCreateAccountButton,
          signInForgotButton, signInLoginField, signInLoginToAccountButton,
          signInLoginToAccountProgress, signInLoginWithEmailButton, signInPasswordField,
          signInScrollView);
    }
    // Reached only after a break; getResourceName turns the int id into its readable
    // package:type/name form for the message, and throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
