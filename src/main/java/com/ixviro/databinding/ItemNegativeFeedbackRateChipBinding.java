/*
 * Binds a layout whose root is itself a Material Chip, so the binding is just a typed handle on
 * that chip with no children to resolve.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.ixviro.R;

public final class ItemNegativeFeedbackRateChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemNegativeFeedbackRateChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNegativeFeedbackRateChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNegativeFeedbackRateChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the chip take the parent's layout
    // params while this method still returns the chip.
    View root = inflater.inflate(R.layout.item_negative_feedback_rate_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNegativeFeedbackRateChipBinding bind(@NonNull View rootView) {
    // This explicit null check replaces the id lookups other bindings use. A root that is not a
    // Chip throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNegativeFeedbackRateChipBinding((Chip) rootView);
  }
}
