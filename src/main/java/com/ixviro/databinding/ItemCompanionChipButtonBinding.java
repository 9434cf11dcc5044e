/*
 * Binds a layout whose root is a single MaterialButton with no child views, so there is nothing to
 * look up. inflate creates the button and bind wraps it after a null check and a cast. The caller
 * sets the button's text and listeners through getRoot.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixviro.R;

/**
 * Binding for R.layout.item_companion_chip_button, one chip of CompanionChipList. It binds no
 * child views; the root is the MaterialButton itself.
 */
public final class ItemCompanionChipButtonBinding implements ViewBinding {
  /**
   * The only view held. It must be a MaterialButton, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final MaterialButton rootView;

  private ItemCompanionChipButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanionChipButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanionChipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the button itself, not the parent, while still taking layout params
    // from parent.
    View root = inflater.inflate(R.layout.item_companion_chip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanionChipButtonBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException whose message is just "rootView" when given null, since there
    // are no child ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCompanionChipButtonBinding((MaterialButton) rootView);
  }
}
