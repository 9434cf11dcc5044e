/*
 * Binds the sign-up layout under a LinearLayout root. It exposes the close icon and two included
 * step layouts, each wrapped in its own nested binding. inflate builds the tree and forwards it to
 * bind. bind finds the close icon, then each include, and binds every include immediately after it
 * is found. It throws at the first of these three views that is missing. Showing one step or the
 * other is handled by whoever uses these fields.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * The sign-up screen: the close button and the two included steps, each through its own binding.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final ItemSignUpFirstStepBinding firstStep;

  @NonNull
  public final ItemSignUpRegisterStepBinding registerStep;

  private FragmentSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull ItemSignUpFirstStepBinding firstStep,
      @NonNull ItemSignUpRegisterStepBinding registerStep) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.firstStep = firstStep;
    this.registerStep = registerStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params; the view is not added during inflation.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // addView is called on the parent only here, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.firstStep;
      // Each include is found as a plain View, because its inner children are checked by its own
      // binding class.
      View firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }
      // The first step is bound before registerStep is looked up, so any failure inside this
      // nested bind surfaces ahead of that check.
      ItemSignUpFirstStepBinding binding_firstStep = ItemSignUpFirstStepBinding.bind(firstStep);

      id = R.id.registerStep;
      View registerStep = ViewBindings.findChildViewById(rootView, id);
      if (registerStep == null) {
        break missingId;
      }
      // Same two-stage pattern for the register step: find the include root, then wrap it in its
      // binding.
      ItemSignUpRegisterStepBinding binding_registerStep = ItemSignUpRegisterStepBinding.bind(registerStep);

      // The nested bindings become the fields, so callers reach each step's views through
      // firstStep and registerStep.
      return new FragmentSignUpBinding((LinearLayout) rootView, buttonClose, binding_firstStep,
          binding_registerStep);
    }
    // The resource name of the missing id is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
