/*
 * Holds typed references to the feedback-rate layout, whose root is a NestedScrollView holding two
 * buttons and a StarsView. inflate turns the layout into views and routes the root through bind.
 * bind resolves the three children by id and throws an exception naming the first one that is
 * missing.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.StarsView;

public final class FragmentPositiveFeedbackRateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button positiveFeedbackRateLaterButton;

  /**
   * Typed as the custom StarsView, so the view carrying this id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StarsView positiveFeedbackRateRating;

  @NonNull
  public final Button positiveFeedbackRateReviewButton;

  private FragmentPositiveFeedbackRateBinding(@NonNull NestedScrollView rootView,
      @NonNull Button positiveFeedbackRateLaterButton,
      @NonNull StarsView positiveFeedbackRateRating,
      @NonNull Button positiveFeedbackRateReviewButton) {
    this.rootView = rootView;
    this.positiveFeedbackRateLaterButton = positiveFeedbackRateLaterButton;
    this.positiveFeedbackRateRating = positiveFeedbackRateRating;
    this.positiveFeedbackRateReviewButton = positiveFeedbackRateReviewButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositiveFeedbackRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositiveFeedbackRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params. addView below needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_positive_feedback_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositiveFeedbackRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookup order decides which id gets reported. If both the later button and the rating are
    // missing, only the later button's id appears in the message, because the first null breaks
    // out immediately.
    missingId: {
      id = R.id.positiveFeedbackRateLaterButton;
      Button positiveFeedbackRateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveFeedbackRateLaterButton == null) {
        break missingId;
      }

      id = R.id.positiveFeedbackRateRating;
      StarsView positiveFeedbackRateRating = ViewBindings.findChildViewById(rootView, id);
      if (positiveFeedbackRateRating == null) {
        break missingId;
      }

      id = R.id.positiveFeedbackRateReviewButton;
      Button positiveFeedbackRateReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveFeedbackRateReviewButton == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws before any binding is returned.
      return new FragmentPositiveFeedbackRateBinding((NestedScrollView) rootView,
          positiveFeedbackRateLaterButton, positiveFeedbackRateRating,
          positiveFeedbackRateReviewButton);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
