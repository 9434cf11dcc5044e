/*
 * Offers this invite screen the main graph's global actions as static methods. Each method calls
 * the matching factory in MainNavGraphDirections and returns its result directly, forwarding any
 * team or friend id and the membership flag unchanged. Argument-free actions come back as plain
 * NavDirections, and no state is held.
 */
package com.ixviro.presentation.feature.challenges.create.invite;

import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class InviteFriendsFragmentDirections {
  /**
   * The constructor is private, so nothing creates instances and all access goes through the
   * static methods.
   */
  private InviteFriendsFragmentDirections() {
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
