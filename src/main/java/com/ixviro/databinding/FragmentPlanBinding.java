/*
 * Holds typed references to the plan layout's button and list, plus a nested binding for an
 * included loader layout. inflate builds the layout and passes its root to bind. bind looks up
 * three children in order, wraps the loader view in its own LayoutLoaderBinding, and then
 * constructs the instance.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixviro.R;

public final class FragmentPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton planEditPlanButton;

  @NonNull
  public final RecyclerView planList;

  /**
   * A nested binding rather than a raw view, so the loader's inner views are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutLoaderBinding planLoader;

  private FragmentPlanBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton planEditPlanButton, @NonNull RecyclerView planList,
      @NonNull LayoutLoaderBinding planLoader) {
    this.rootView = rootView;
    this.planEditPlanButton = planEditPlanButton;
    this.planList = planList;
    this.planLoader = planLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.planEditPlanButton;
      MaterialButton planEditPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (planEditPlanButton == null) {
        break missingId;
      }

      id = R.id.planList;
      RecyclerView planList = ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      id = R.id.planLoader;
      // Fetched as a plain View because it is the root handed to the included layout's own binding
      // on the next step.
      View planLoader = ViewBindings.findChildViewById(rootView, id);
      if (planLoader == null) {
        break missingId;
      }
      // Runs only after all three ids have resolved. A failure inside the nested bind comes from
      // LayoutLoaderBinding, not from this method's missing-id message.
      LayoutLoaderBinding binding_planLoader = LayoutLoaderBinding.bind(planLoader);

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentPlanBinding((FrameLayout) rootView, planEditPlanButton, planList,
          binding_planLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
