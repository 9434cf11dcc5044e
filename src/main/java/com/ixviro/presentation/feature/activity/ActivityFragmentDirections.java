/*
 * Static factories turn two fixed action ids from R into argument-free NavDirections objects. The
 * private constructor keeps the class from being instantiated.
 */
package com.ixviro.presentation.feature.activity;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixviro.R;

@SuppressWarnings("ALL")
public class ActivityFragmentDirections {
  private ActivityFragmentDirections() {
  }

  /**
   * A new object is built on each call, so nothing is shared between navigations.
   */
  public static NavDirections actionFragmentFirstToFragmentActivityLog() {
    return new ActionOnlyNavDirections(R.id.action_fragmentFirst_to_fragmentActivityLog);
  }

  public static NavDirections actionFragmentFirstToFragmentProgramNotStarted() {
    return new ActionOnlyNavDirections(R.id.action_fragmentFirst_to_fragmentProgramNotStarted);
  }
}
