/*
 * Wraps the view_rate_app layout, exposing only its ConstraintLayout root; no child views are
 * bound, so bind checks the root for null and casts it.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixviro.R;

public final class ViewRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewRateAppBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; attaching
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRateAppBinding bind(@NonNull View rootView) {
    // No child lookup would touch rootView, so this check is what stops a null root from becoming
    // a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRateAppBinding((ConstraintLayout) rootView);
  }
}
