/*
 * Holds typed references into the dialog_confirm_booking layout: a title, a details text and a
 * register button inside a ConstraintLayout. Both inflate paths end in bind. bind checks that each
 * of the three children is present before it builds the immutable wrapper.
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

public final class DialogConfirmBookingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmDetailsTextView;
  @NonNull
  public final Button confirmRegisterWorkshop;
  @NonNull
  public final TextView confirmTitleTextView;

  /**
   * Every field is final and set once here, so a binding never changes which views it points to.
   */
  private DialogConfirmBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmDetailsTextView, @NonNull Button confirmRegisterWorkshop,
      @NonNull TextView confirmTitleTextView) {
    this.rootView = rootView;
    this.confirmDetailsTextView = confirmDetailsTextView;
    this.confirmRegisterWorkshop = confirmRegisterWorkshop;
    this.confirmTitleTextView = confirmTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_booking, parent, false);
    // addView uses the layout parameters created during inflation. A null parent with
    // attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBookingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup leave with a single break, so all views share one
    // error path instead of each having its own throw.
    missingId: {
      id = R.id.confirmDetailsTextView;
      TextView confirmDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmDetailsTextView == null) {
        break missingId;
      }

      id = R.id.confirmRegisterWorkshop;
      Button confirmRegisterWorkshop = ViewBindings.findChildViewById(rootView, id);
      if (confirmRegisterWorkshop == null) {
        break missingId;
      }

      id = R.id.confirmTitleTextView;
      TextView confirmTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitleTextView == null) {
        break missingId;
      }

      return new DialogConfirmBookingBinding((ConstraintLayout) rootView, confirmDetailsTextView,
          confirmRegisterWorkshop, confirmTitleTextView);
    }
    // For example, a layout without confirmRegisterWorkshop leaves id at
    // R.id.confirmRegisterWorkshop, and the thrown message names that id's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
