/*
 * Wraps the radio_button_question layout, whose root is itself the single RadioButton, so there
 * are no child views to look up and binding is only a null check and a cast.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviro.R;

public final class RadioButtonQuestionBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RadioButtonQuestionBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_button_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonQuestionBinding bind(@NonNull View rootView) {
    // With no children to search, a null root would otherwise cast without error and the instance
    // would hold null; this check fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the layout's root is not a RadioButton.
    return new RadioButtonQuestionBinding((RadioButton) rootView);
  }
}
