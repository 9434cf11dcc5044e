/*
 * Exposes the goal indicator row's three views under a LinearLayout root: a
 * GoalIndicatorImageView, a plain TextView and a NumberCommaTextView. inflate creates the tree and
 * bind resolves the three ids in turn. bind stops at the first id that is absent and throws an
 * exception naming it. Callers keep the binding and reach each view through its field.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.GoalIndicatorImageView;
import com.ixviro.presentation.custom.widget.NumberCommaTextView;

/**
 * Typed references to the views of R.layout.view_goal_indicator, all non-null after bind.
 */
public final class ViewGoalIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoalIndicatorImageView goalIndicator;

  @NonNull
  public final TextView tv;

  @NonNull
  public final NumberCommaTextView tvNumber;

  /**
   * Reached only from bind once all three views have been found.
   */
  private ViewGoalIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull GoalIndicatorImageView goalIndicator,
      @NonNull TextView tv,
      @NonNull NumberCommaTextView tvNumber) {
    this.rootView = rootView;
    this.goalIndicator = goalIndicator;
    this.tv = tv;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built with parent's layout params but not attached. It is added below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_goal_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoalIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run goalIndicator, tv, tvNumber, with id tracking the current one. If tv and
    // tvNumber are both missing, only tv is named.
    missingId: {
      id = R.id.goalIndicator;
      GoalIndicatorImageView goalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (goalIndicator == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      NumberCommaTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewGoalIndicatorBinding((LinearLayout) rootView,
          goalIndicator,
          tv,
          tvNumber);
    }
    // getResourceName gives the id as package:type/entry text, so the message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

