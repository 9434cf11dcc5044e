/*
 * Wraps the dialog_google_fit layout, whose root is a ScrollView holding one required text view
 * exposed as enableButton. inflate produces the tree, and bind checks for that single child before
 * building the wrapper.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class DialogGoogleFitBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView enableButton;

  private DialogGoogleFitBinding(@NonNull ScrollView rootView, @NonNull TextView enableButton) {
    this.rootView = rootView;
    this.enableButton = enableButton;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoogleFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_google_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoogleFitBinding bind(@NonNull View rootView) {
    // With only one required child, the check throws directly and does not use the labelled-block
    // exit that the other bindings use.
    int id = R.id.enable_button;
    TextView enableButton = ViewBindings.findChildViewById(rootView, id);
    if (enableButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
              .getResources().getResourceName(id)));
    }

    // Fails with ClassCastException if the root passed to bind is not a ScrollView.
    return new DialogGoogleFitBinding((ScrollView) rootView, enableButton);
  }
}
