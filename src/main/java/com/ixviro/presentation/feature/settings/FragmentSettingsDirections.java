/*
 * Builds the three navigation actions that lead from the settings screen to its sub-screens. Each
 * one wraps a single R action id in an ActionOnlyNavDirections.
 */
package com.ixviro.presentation.feature.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixviro.R;

public class FragmentSettingsDirections {
  /**
   * Private, because only the static factories are meant to be used.
   */
  private FragmentSettingsDirections() {
  }

  /**
   * ActionOnlyNavDirections carries just the id and an empty argument bundle, so these
   * destinations receive no arguments.
   */
  @NonNull
  public static NavDirections actionFragmentSettingToFragmentSettingsOther() {
    return new ActionOnlyNavDirections(R.id.action_fragmentSetting_to_fragmentSettingsOther);
  }

  @NonNull
  public static NavDirections actionFragmentSettingToFragmentSettingsMyTeams() {
    return new ActionOnlyNavDirections(R.id.action_fragmentSetting_to_fragmentSettingsMyTeams);
  }

  @NonNull
  public static NavDirections actionFragmentSettingsToFragmentSettingsBadges() {
    return new ActionOnlyNavDirections(R.id.action_fragmentSettings_to_fragmentSettingsBadges);
  }
}
