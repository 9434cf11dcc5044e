/*
 * Wraps the single action that leaves the tab screen, which carries only its action id and no
 * arguments.
 */
package com.ixviro.presentation.feature.activity.tab;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixviro.R;

public class ActivityTabFragmentDirections {
  /**
   * Private, so the class is never instantiated.
   */
  private ActivityTabFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionActivityTabFragmentToFragmentProgramNotStarted() {
    return new ActionOnlyNavDirections(R.id.action_activityTabFragment_to_fragmentProgramNotStarted);
  }
}
