/*
 * Lets the milestone screen request any of the seven app-wide navigation actions by calling static
 * methods on its own class. Each method delegates to the matching MainNavGraphDirections factory,
 * passing the ids through, and returns what it gets. No fields exist, so every call stands alone
 * and the order of calls does not matter.
 */
package com.ixviro.presentation.feature.challenges.details.milestone;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class MilestoneFragmentDirections {
  /**
   * Private; there is nothing to instantiate.
   */
  private MilestoneFragmentDirections() {
  }

  /**
   * Keeps the specific MainNavGraphDirections return type; teamId and isAdmin pass through exactly
   * as given.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(
      long teamId, boolean isAdmin) {
    return MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId, isAdmin);
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentAddComment() {
    return MainNavGraphDirections.actionGlobalToFragmentAddComment();
  }

  /**
   * Takes only friendId and forwards it without validation.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalToFragmentFriendDetails actionGlobalToFragmentFriendDetails(
      long friendId) {
    return MainNavGraphDirections.actionGlobalToFragmentFriendDetails(friendId);
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentNewsComments() {
    return MainNavGraphDirections.actionGlobalToFragmentNewsComments();
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentSignIn() {
    return MainNavGraphDirections.actionGlobalToFragmentSignIn();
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
