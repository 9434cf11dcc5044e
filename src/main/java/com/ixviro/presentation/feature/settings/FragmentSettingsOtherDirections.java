/*
 * Holds one static factory that wraps a single action id from R in an argument-free
 * ActionOnlyNavDirections. The class cannot be instantiated.
 */
package com.ixviro.presentation.feature.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixviro.R;

public class FragmentSettingsOtherDirections {
  private FragmentSettingsOtherDirections() {
  }

  public static NavDirections actionFragmentSettingsToFragmentSettingsSetStepGoal() {
    return new ActionOnlyNavDirections(R.id.action_fragment_settings_to_fragment_settingsSetStepGoal);
  }
}
