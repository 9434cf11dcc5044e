/*
 * Gives this screen access to the main graph's global actions, with every method delegating to the
 * matching factory in MainNavGraphDirections. Methods that take arguments hand them on unchanged,
 * and the argument-free ones return plain NavDirections. Nothing is stored between calls.
 */
package com.ixviro.presentation.feature.auth.restore;

import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class RestoreAccountFragmentDirections {
  private RestoreAccountFragmentDirections() {
  }

  /**
   * Returns the typed action from the main graph, so the caller's teamId and isMember travel with
   * it as navigation arguments.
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
