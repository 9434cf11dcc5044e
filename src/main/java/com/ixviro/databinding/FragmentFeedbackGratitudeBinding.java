/*
 * Binds the feedback-gratitude layout, rooted at a FrameLayout, to its single close button.
 * inflate builds the tree from R.layout.fragment_feedback_gratitude and passes the root to bind,
 * which throws if the button's id cannot be found below that root.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentFeedbackGratitudeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button feedbackGratitudeCloseButton;

  private FragmentFeedbackGratitudeBinding(@NonNull FrameLayout rootView,
      @NonNull Button feedbackGratitudeCloseButton) {
    this.rootView = rootView;
    this.feedbackGratitudeCloseButton = feedbackGratitudeCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackGratitudeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackGratitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, a null parent makes
    // the addView call below fail.
    View root = inflater.inflate(R.layout.fragment_feedback_gratitude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackGratitudeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup there is only one way out of this block, so the thrown message always
    // names feedbackGratitudeCloseButton.
    missingId: {
      id = R.id.feedbackGratitudeCloseButton;
      Button feedbackGratitudeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackGratitudeCloseButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentFeedbackGratitudeBinding((FrameLayout) rootView,
          feedbackGratitudeCloseButton);
    }
    // getResourceName turns the missing id into its resource name, so the message names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
