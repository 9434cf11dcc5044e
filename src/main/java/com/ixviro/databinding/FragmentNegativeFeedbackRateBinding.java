/*
 * Binds the fragment_negative_feedback_rate layout, rooted in a NestedScrollView, to four typed
 * fields. inflate builds the tree and hands its root to bind, which finds each required child by
 * ID in declaration order and builds the binding only when all four exist. If one is missing, bind
 * throws a NullPointerException that names the first missing ID.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.StarsView;

public final class FragmentNegativeFeedbackRateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlexboxLayout negativeFeedbackRateChips;

  @NonNull
  public final EditText negativeFeedbackRateEditText;

  /**
   * The app's own StarsView; the layout must place that class or a subclass at this ID, or the
   * assignment in bind fails.
   */
  @NonNull
  public final StarsView negativeFeedbackRateRating;

  @NonNull
  public final Button negativeFeedbackRateSubmitButton;

  private FragmentNegativeFeedbackRateBinding(@NonNull NestedScrollView rootView,
      @NonNull FlexboxLayout negativeFeedbackRateChips,
      @NonNull EditText negativeFeedbackRateEditText, @NonNull StarsView negativeFeedbackRateRating,
      @NonNull Button negativeFeedbackRateSubmitButton) {
    this.rootView = rootView;
    this.negativeFeedbackRateChips = negativeFeedbackRateChips;
    this.negativeFeedbackRateEditText = negativeFeedbackRateEditText;
    this.negativeFeedbackRateRating = negativeFeedbackRateRating;
    this.negativeFeedbackRateSubmitButton = negativeFeedbackRateSubmitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNegativeFeedbackRateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout_ attributes until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNegativeFeedbackRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the call returns the layout root for bind; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_negative_feedback_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNegativeFeedbackRateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.negativeFeedbackRateChips;
      // Lookups run in declaration order, so when several views are missing, the error names the
      // chips container first.
      FlexboxLayout negativeFeedbackRateChips = ViewBindings.findChildViewById(rootView, id);
      if (negativeFeedbackRateChips == null) {
        break missingId;
      }

      id = R.id.negativeFeedbackRateEditText;
      EditText negativeFeedbackRateEditText = ViewBindings.findChildViewById(rootView, id);
      if (negativeFeedbackRateEditText == null) {
        break missingId;
      }

      id = R.id.negativeFeedbackRateRating;
      StarsView negativeFeedbackRateRating = ViewBindings.findChildViewById(rootView, id);
      if (negativeFeedbackRateRating == null) {
        break missingId;
      }

      id = R.id.negativeFeedbackRateSubmitButton;
      Button negativeFeedbackRateSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeFeedbackRateSubmitButton == null) {
        break missingId;
      }

      return new FragmentNegativeFeedbackRateBinding((NestedScrollView) rootView,
          negativeFeedbackRateChips, negativeFeedbackRateEditText, negativeFeedbackRateRating,
          negativeFeedbackRateSubmitButton);
    }
    // For a missing submit button, id holds R.id.negativeFeedbackRateSubmitButton, and the message
    // ends with package:id/negativeFeedbackRateSubmitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
