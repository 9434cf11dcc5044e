/*
 * Builds the navigation requests that leave the challenge details screen, each returned as a
 * NavDirections object for a NavController. One action is local to this screen and wraps just an
 * action id in ActionOnlyNavDirections, with an empty argument bundle. The other five forward to
 * MainNavGraphDirections and reuse the main graph's global action ids and arguments.
 */
package com.ixviro.presentation.feature.challenges.details;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;
import com.ixviro.R;

public class ChallengeDetailsFragmentDirections {
  /**
   * Private, so the class only holds static factories.
   */
  private ChallengeDetailsFragmentDirections() {
  }

  /**
   * No arguments are carried, so the milestone destination gets no data from this screen through
   * this action.
   */
  @NonNull
  public static NavDirections actionFragmentChallengeDetailsToFragmentMilestone() {
    return new ActionOnlyNavDirections(R.id.action_fragmentChallengeDetails_to_fragmentMilestone);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(
      long teamId) {
    // The team id is passed through unchanged into the global action.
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
