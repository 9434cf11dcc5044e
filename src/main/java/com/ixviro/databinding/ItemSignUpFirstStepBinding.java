/*
 * Binds a LinearLayout with one required child, the Next button. inflate builds the tree and bind
 * finds the button, throwing if it is absent.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * The first step of sign-up: its Next button opens the register step.
 */
public final class ItemSignUpFirstStepBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind. A root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  private ItemSignUpFirstStepBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignUpFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignUpFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout itself with layout params taken from parent. It is attached
    // only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_up_first_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignUpFirstStepBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block; the lookup fails straight into the exception.
    int id = R.id.buttonNext;
    Button buttonNext = ViewBindings.findChildViewById(rootView, id);
    if (buttonNext == null) {
      // The message carries the resource name of buttonNext, in package:id/entry form.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
              .getResources().getResourceName(id)));
    }

    return new ItemSignUpFirstStepBinding((LinearLayout) rootView, buttonNext);
  }
}
