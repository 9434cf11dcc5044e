/*
 * Every method forwards to the matching global action in MainNavGraphDirections, so code working
 * with this screen can reach those destinations without naming the graph class. No method adds,
 * checks or changes arguments. The class holds no state.
 */
package com.ixviro.presentation.feature.notifications;

import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

@SuppressWarnings("ALL")
public class FragmentEnableNotificationsDirections {
  private FragmentEnableNotificationsDirections() {
  }

  /**
   * The graph's own action type is returned instead of plain NavDirections, so any accessors it
   * has stay available. teamId and editable pass through unchanged.
   */
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(
      long teamId, boolean editable) {
    return MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId, editable);
  }

  public static NavDirections actionGlobalToFragmentAddComment() {
    return MainNavGraphDirections.actionGlobalToFragmentAddComment();
  }

  /**
   * friendId is forwarded as given, with no range or zero check here.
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
