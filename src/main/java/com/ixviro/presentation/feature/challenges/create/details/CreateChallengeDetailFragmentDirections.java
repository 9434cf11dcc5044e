/*
 * Lists the global navigation actions for this challenge step, with each one delegating to the
 * same-named factory in MainNavGraphDirections. Team and friend details take their ids, plus a
 * membership flag for teams, and forward them untouched. The remaining actions need no arguments
 * and return plain NavDirections.
 */
package com.ixviro.presentation.feature.challenges.create.details;

import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class CreateChallengeDetailFragmentDirections {
  private CreateChallengeDetailFragmentDirections() {
  }

  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(long teamId,
      boolean isMember) {
    return MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId, isMember);
  }

  public static NavDirections actionGlobalToFragmentAddComment() {
    return MainNavGraphDirections.actionGlobalToFragmentAddComment();
  }

  /**
   * Passes friendId unchanged into the typed friend-details action built by the main graph.
   */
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
