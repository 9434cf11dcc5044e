/*
 * Exposes the main graph's global navigation actions to this screen. Each static method forwards
 * to the factory of the same name in MainNavGraphDirections and returns its result unchanged. The
 * team-details and friend-details actions pass their ids and membership flag straight through as
 * arguments. The others return plain NavDirections, and the class keeps no state.
 */
package com.ixviro.presentation.feature.add_comment;

import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class AddCommentFragmentDirections {
  /**
   * The constructor is private, so the class is only used through its static methods.
   */
  private AddCommentFragmentDirections() {
  }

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
