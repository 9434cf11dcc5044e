/*
 * Builds the navigation requests that leave the activity details screen, each returned as a
 * NavDirections object for a NavController. Two methods are screen-local and wrap a single action
 * id in ActionOnlyNavDirections, which carries an empty argument bundle. The other five forward to
 * MainNavGraphDirections, so their ids and arguments match the main graph's global actions.
 */
package com.ixviro.presentation.feature.activity.details;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;
import com.ixviro.R;

public class ActivityDetailsFragmentDirections {
  /**
   * Private, so the class is only reached through its static factories.
   */
  private ActivityDetailsFragmentDirections() {
  }

  /**
   * Carries no arguments, so the blog destination gets nothing from this screen through this
   * action.
   */
  @NonNull
  public static NavDirections actionFragmentActivityDetailsToFragmentActivityBlog() {
    return new ActionOnlyNavDirections(R.id.action_fragmentActivityDetails_to_fragmentActivityBlog);
  }

  /**
   * Like the blog action, this one holds only its action id, with an empty argument bundle.
   */
  @NonNull
  public static NavDirections actionFragmentActivityDetailsToDialogCalendar() {
    return new ActionOnlyNavDirections(R.id.action_fragmentActivityDetails_to_dialogCalendar);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(
      long teamId) {
    // The team id is forwarded unchanged into the global action.
    return MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId);
  }

  /**
   * The friend id must be non-null, per the annotation.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalToFragmentFriendDetails actionGlobalToFragmentFriendDetails(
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
