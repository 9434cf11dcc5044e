/*
 * Binds the fragment_units_setting layout, exposing its back button, two unit radio buttons, their
 * radio group and a progress bar as typed final fields. Inflation goes through inflate, which
 * passes the root to bind. Bind checks the five ids in a fixed order and throws a
 * NullPointerException naming the first one absent; otherwise it builds the binding around a
 * LinearLayout root.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

public final class FragmentUnitsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackButtonView unitsSettingBackButton;

  @NonNull
  public final RadioButton unitsSettingImperialButton;

  @NonNull
  public final RadioButton unitsSettingMetricButton;

  @NonNull
  public final ProgressBar unitsSettingProgress;

  @NonNull
  public final RadioGroup unitsSettingRadioGroup;

  private FragmentUnitsSettingBinding(@NonNull LinearLayout rootView,
      @NonNull BackButtonView unitsSettingBackButton,
      @NonNull RadioButton unitsSettingImperialButton,
      @NonNull RadioButton unitsSettingMetricButton, @NonNull ProgressBar unitsSettingProgress,
      @NonNull RadioGroup unitsSettingRadioGroup) {
    this.rootView = rootView;
    this.unitsSettingBackButton = unitsSettingBackButton;
    this.unitsSettingImperialButton = unitsSettingImperialButton;
    this.unitsSettingMetricButton = unitsSettingMetricButton;
    this.unitsSettingProgress = unitsSettingProgress;
    this.unitsSettingRadioGroup = unitsSettingRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnitsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnitsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root itself; when attachToParent
    // is set the root is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.fragment_units_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnitsSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks past the constructor call, leaving id set to the id that failed;
    // for example, if unitsSettingMetricButton is absent, the back and imperial lookups have
    // already passed and id holds R.id.unitsSettingMetricButton.
    missingId: {
      id = R.id.unitsSettingBackButton;
      BackButtonView unitsSettingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingBackButton == null) {
        break missingId;
      }

      id = R.id.unitsSettingImperialButton;
      RadioButton unitsSettingImperialButton = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingImperialButton == null) {
        break missingId;
      }

      id = R.id.unitsSettingMetricButton;
      RadioButton unitsSettingMetricButton = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingMetricButton == null) {
        break missingId;
      }

      id = R.id.unitsSettingProgress;
      ProgressBar unitsSettingProgress = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingProgress == null) {
        break missingId;
      }

      id = R.id.unitsSettingRadioGroup;
      RadioGroup unitsSettingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingRadioGroup == null) {
        break missingId;
      }

      // All five views were found; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentUnitsSettingBinding((LinearLayout) rootView, unitsSettingBackButton,
          unitsSettingImperialButton, unitsSettingMetricButton, unitsSettingProgress,
          unitsSettingRadioGroup);
    }
    // Resolves the failed id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
