/*
 * Makes the main graph's global actions available from this result screen through static methods.
 * Each method delegates to the matching factory in MainNavGraphDirections and returns its result
 * unchanged. The team-details and friend-details actions carry their arguments, and the others
 * return plain NavDirections.
 */
package com.ixviro.presentation.feature.challenges.create.result;

import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class CreateChallengeResultFragmentDirections {
  private CreateChallengeResultFragmentDirections() {
  }

  /**
   * Builds the typed team-details action, with teamId and isMember copied straight into its
   * arguments by the main graph factory.
   */
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(long teamId,
      boolean isMember) {
    return MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId, isMember);
  }

  public static NavDirections actionGlobalToFragmentAddComment() {
    return MainNavGraphDirections.actionGlobalToFragmentAddComment();
  }

  public static MainNavGraphDirections.ActionGlobalToFragmentFriendDetails actionGlobalToFragmentFriendDetails(
      long friendId) {
    return MainNavGraphDirections.actionGlobalToFragmentFriendDetails(friendId);
  }

  public static NavDirections actionGlobalToFragmentNewsComments() {
    return MainNavGraphDirections.actionGlobalToFragmentNewsComments();
  }

  public static NavDirections actionGlobalToFragmentSignIn() {
    return MainNavGraphDirections.actionGlobalToFragmentSignIn();
  }

  public static NavDirections actionGlobalToMainFragment() {
    return MainNavGraphDirections.actionGlobalToMainFragment();
  }

  public static NavDirections actionGlobalToFragmentSplash() {
    return MainNavGraphDirections.actionGlobalToFragmentSplash();
  }
}
