/*
 * Lists navigation actions for the calendar picker dialog: one action of its own, to activity
 * details, plus the graph-wide actions it forwards to MainNavGraphDirections.
 */
package com.ixviro.presentation.feature.dialog.picker;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;
import com.ixviro.MainNavGraphDirections.ActionGlobalToFragmentFriendDetails;
import com.ixviro.MainNavGraphDirections.ActionGlobalToFragmentTeamDetails;
import com.ixviro.R;

public class CalendarDialogFragmentDirections {
  /**
   * Private constructor; the class holds only static factories.
   */
  private CalendarDialogFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDialogCalendarToFragmentActivityDetails() {
    // Built locally from the action's resource id in R; ActionOnlyNavDirections carries an empty
    // argument set, so the activity details destination gets no values through this action.
    return new ActionOnlyNavDirections(R.id.action_dialogCalendar_to_fragmentActivityDetails);
  }

  @NonNull
  public static ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(long teamId) {
    // Unlike the action above, this and the following methods only delegate to the shared graph
    // factories.
    return MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId);
  }

  @NonNull
  public static ActionGlobalToFragmentFriendDetails actionGlobalToFragmentFriendDetails(
      @NonNull String friendId) {
    return MainNavGraphDirections.actionGlobalToFragmentFriendDetails(friendId);
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentNewsComments() {
    return MainNavGraphDirections.actionGlobalToFragmentNewsComments();
  }

  @NonNull
  public static NavDirections actionGlobalToMainFragment() {
    return MainNavGraphDirections.actionGlobalToMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentSplash() {
    return MainNavGraphDirections.actionGlobalToFragmentSplash();
  }
}
