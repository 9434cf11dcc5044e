/*
 * Binds the dialog_cancel_booking layout to typed fields for its title, details text and cancel
 * button. inflate creates the view tree and delegates to bind. bind resolves each child by id and
 * either returns the wrapper or throws, naming the first id it could not find.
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

public final class DialogCancelBookingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelDetailsTextView;
  @NonNull
  public final Button cancelRegisteredWorkshop;
  @NonNull
  public final TextView cancelTitleTextView;

  private DialogCancelBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelDetailsTextView, @NonNull Button cancelRegisteredWorkshop,
      @NonNull TextView cancelTitleTextView) {
    this.rootView = rootView;
    this.cancelDetailsTextView = cancelDetailsTextView;
    this.cancelRegisteredWorkshop = cancelRegisteredWorkshop;
    this.cancelTitleTextView = cancelTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches. Attaching is a
    // separate addView call, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_cancel_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBookingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A found view of the wrong class fails with ClassCastException at this assignment, because
      // the lookup's return type is inferred from the variable.
      id = R.id.cancelDetailsTextView;
      TextView cancelDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelDetailsTextView == null) {
        break missingId;
      }

      id = R.id.cancelRegisteredWorkshop;
      Button cancelRegisteredWorkshop = ViewBindings.findChildViewById(rootView, id);
      if (cancelRegisteredWorkshop == null) {
        break missingId;
      }

      id = R.id.cancelTitleTextView;
      TextView cancelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitleTextView == null) {
        break missingId;
      }

      // Reached only when all three children exist. The root must be a ConstraintLayout or the
      // cast throws.
      return new DialogCancelBookingBinding((ConstraintLayout) rootView, cancelDetailsTextView,
          cancelRegisteredWorkshop, cancelTitleTextView);
    }
    // The id left by the failed lookup is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
