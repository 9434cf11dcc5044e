/*
 * Binds the dialog_app_update layout to final typed fields: a title, a message text and two
 * buttons under a ConstraintLayout. Callers either inflate the layout, which goes through bind, or
 * pass an existing view straight to bind. Both paths return a fully populated object or throw.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class DialogAppUpdateBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button appUpdateSkipButton;
  @NonNull
  public final TextView appUpdateText;
  @NonNull
  public final TextView appUpdateTitle;
  @NonNull
  public final Button appUpdateUpdateButton;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null.
   */
  private DialogAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button appUpdateSkipButton, @NonNull TextView appUpdateText,
      @NonNull TextView appUpdateTitle, @NonNull Button appUpdateUpdateButton) {
    this.rootView = rootView;
    this.appUpdateSkipButton = appUpdateSkipButton;
    this.appUpdateText = appUpdateText;
    this.appUpdateTitle = appUpdateTitle;
    this.appUpdateUpdateButton = appUpdateUpdateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view. break skips the return and
    // jumps to the throw after the block.
    missingId: {
      id = R.id.appUpdateSkipButton;
      Button appUpdateSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateSkipButton == null) {
        break missingId;
      }

      id = R.id.appUpdateText;
      TextView appUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateText == null) {
        break missingId;
      }

      id = R.id.appUpdateTitle;
      TextView appUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTitle == null) {
        break missingId;
      }

      id = R.id.appUpdateUpdateButton;
      Button appUpdateUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateUpdateButton == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found, and fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, appUpdateSkipButton,
          appUpdateText, appUpdateTitle, appUpdateUpdateButton);
    }
    // For example, if appUpdateTitle is absent, id still equals R.id.appUpdateTitle here, and the
    // message ends with a name of the form package:id/appUpdateTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
