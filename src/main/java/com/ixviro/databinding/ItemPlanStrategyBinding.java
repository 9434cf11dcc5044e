/*
 * Binds a FrameLayout that includes another layout under the id planStrategy. bind finds that
 * included view and wraps it in its own ItemCompanionChipButtonBinding. Callers therefore reach
 * the chip's views through planStrategy rather than through fields here.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class ItemPlanStrategyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding object rather than a view.
   */
  @NonNull
  public final ItemCompanionChipButtonBinding planStrategy;

  private ItemPlanStrategyBinding(@NonNull FrameLayout rootView,
      @NonNull ItemCompanionChipButtonBinding planStrategy) {
    this.rootView = rootView;
    this.planStrategy = planStrategy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the FrameLayout is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_plan_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanStrategyBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.planStrategy;
      // Looked up as a plain View; the nested binding's bind takes it from here.
      View planStrategy = ViewBindings.findChildViewById(rootView, id);
      if (planStrategy == null) {
        break missingId;
      }
      // If that nested bind throws, the exception leaves this method directly instead of passing
      // through the error path below.
      ItemCompanionChipButtonBinding binding_planStrategy = ItemCompanionChipButtonBinding.bind(planStrategy);

      return new ItemPlanStrategyBinding((FrameLayout) rootView, binding_planStrategy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
