/*
 * Binds the plan header: a LinearLayout root with one child, a TextView with the id
 * planBackButton. Both inflate overloads delegate to bind, which must find that child or throw.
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

public final class ItemPlanHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a Button. It is found by id in bind rather than being the root.
   */
  @NonNull
  public final TextView planBackButton;

  private ItemPlanHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView planBackButton) {
    this.rootView = rootView;
    this.planBackButton = planBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the header is returned; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_plan_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // With a single lookup, a failure always reports planBackButton.
    missingId: {
      id = R.id.planBackButton;
      TextView planBackButton = ViewBindings.findChildViewById(rootView, id);
      if (planBackButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after the child is found, so a wrong root type
      // surfaces as ClassCastException, not as a missing id.
      return new ItemPlanHeaderBinding((LinearLayout) rootView, planBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
