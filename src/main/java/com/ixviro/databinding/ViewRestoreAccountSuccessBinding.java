/*
 * Holds the success step's Button and TextView under a LinearLayout root. Either inflate overload
 * builds the tree and passes its root to bind, and an existing root can also be passed to bind
 * directly. bind finds both views by id, in order, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for view_restore_account_success: the server's message and the button back to sign in;
 * included by fragment_restore_account.
 */
public final class ViewRestoreAccountSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLoginRestorePassword;

  @NonNull
  public final TextView textView;

  /**
   * Constructed only by bind, once both views are known to exist.
   */
  private ViewRestoreAccountSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLoginRestorePassword, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonLoginRestorePassword = buttonLoginRestorePassword;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestoreAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRestoreAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but unattached. attachToParent true then adds it,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_restore_account_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRestoreAccountSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first; when it is missing, the id left in id names it and textView
    // is not searched for.
    missingId: {
      id = R.id.buttonLoginRestorePassword;
      Button buttonLoginRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginRestorePassword == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewRestoreAccountSuccessBinding((LinearLayout) rootView,
          buttonLoginRestorePassword, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
