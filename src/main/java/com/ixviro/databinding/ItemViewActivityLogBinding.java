/*
 * Wraps item_view_activity_log in a binding whose LinearLayout root holds seven looked-up views
 * plus a nested ViewCommentBinding for the layoutComments child. inflate creates the layout and
 * hands it to bind. bind searches each id in turn and stops at the first one that is missing, so
 * every field of a returned binding is set. The nested binding is built inside bind, so callers
 * reach the comment views through layoutComments instead of looking them up again.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.ActivityDetailsImageViewSet;
import com.ixviro.presentation.custom.widget.GoalIndicatorImageView;
import com.ixviro.presentation.custom.widget.NumberCommaTextView;

/**
 * Typed references to the views of R.layout.item_view_activity_log, all non-null after bind.
 */
public final class ItemViewActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityDetailsImageViewSet activityDetails;

  @NonNull
  public final GoalIndicatorImageView goalIndicator;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Built by ViewCommentBinding.bind from the view found under R.id.layoutComments, so the comment
   * views are reached through this object.
   */
  @NonNull
  public final ViewCommentBinding layoutComments;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewDayText;

  @NonNull
  public final TextView textViewDetails;

  @NonNull
  public final NumberCommaTextView textViewSteps;

  private ItemViewActivityLogBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityDetailsImageViewSet activityDetails,
      @NonNull GoalIndicatorImageView goalIndicator,
      @NonNull AppCompatImageView imageView,
      @NonNull ViewCommentBinding layoutComments,
      @NonNull TextView textViewDay,
      @NonNull TextView textViewDayText,
      @NonNull TextView textViewDetails,
      @NonNull NumberCommaTextView textViewSteps) {
    this.rootView = rootView;
    this.activityDetails = activityDetails;
    this.goalIndicator = goalIndicator;
    this.imageView = imageView;
    this.layoutComments = layoutComments;
    this.textViewDay = textViewDay;
    this.textViewDayText = textViewDayText;
    this.textViewDetails = textViewDetails;
    this.textViewSteps = textViewSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so that its layout params apply; attachToRoot stays false and
   * addView runs only on request. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemViewActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewActivityLogBinding bind(@NonNull View rootView) {
    // Holds the id being searched. When a lookup returns null, the labeled break skips the
    // constructor and id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.activityDetails;
      ActivityDetailsImageViewSet activityDetails = ViewBindings.findChildViewById(rootView, id);
      if (activityDetails == null) {
        break missingId;
      }

      id = R.id.goalIndicator;
      GoalIndicatorImageView goalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (goalIndicator == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutComments;
      // Found as a plain View because only ViewCommentBinding.bind needs it, and that method takes
      // a View.
      View layoutComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutComments == null) {
        break missingId;
      }
      // Runs before the later lookups. If it throws, the exception leaves bind, and textViewDay
      // and the views after it are never searched.
      ViewCommentBinding binding_layoutComments = ViewCommentBinding.bind(layoutComments);

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewDayText;
      TextView textViewDayText = ViewBindings.findChildViewById(rootView, id);
      if (textViewDayText == null) {
        break missingId;
      }

      id = R.id.textViewDetails;
      TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      id = R.id.textViewSteps;
      NumberCommaTextView textViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (textViewSteps == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the bound root is of another type.
      return new ItemViewActivityLogBinding((LinearLayout) rootView,
          activityDetails,
          goalIndicator,
          imageView,
          binding_layoutComments,
          textViewDay,
          textViewDayText,
          textViewDetails,
          textViewSteps);
    }
    // Example: a layout without textViewDetails passes the first six checks and breaks at the
    // seventh with id equal to R.id.textViewDetails, so the message ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

