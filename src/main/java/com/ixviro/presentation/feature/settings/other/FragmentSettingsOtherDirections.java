/*
 * Supplies the one argument-free navigation action from this settings screen, wrapping an R action
 * id in ActionOnlyNavDirections.
 */
package com.ixviro.presentation.feature.settings.other;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixviro.R;

public class FragmentSettingsOtherDirections {
  private FragmentSettingsOtherDirections() {
  }

  /**
   * No arguments are attached, so the destination gets an empty bundle.
   */
  @NonNull
  public static NavDirections actionFragmentSettingsToFragmentSettingsSetStepGoal() {
    return new ActionOnlyNavDirections(R.id.action_fragment_settings_to_fragment_settingsSetStepGoal);
  }
}
