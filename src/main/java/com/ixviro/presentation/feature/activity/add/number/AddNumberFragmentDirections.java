/*
 * Builds navigation requests for the number-adding screen through static factories returning
 * NavDirections. Each call is forwarded to MainNavGraphDirections, so this class adds no ids or
 * arguments of its own and simply exposes the graph-wide global actions to this screen.
 */
package com.ixviro.presentation.feature.activity.add.number;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class AddNumberFragmentDirections {
  /**
   * Private, so the class serves only as a holder for static factories.
   */
  private AddNumberFragmentDirections() {
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(
      long teamId) {
    // The team id is carried into the returned action unchanged.
    return MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId);
  }

  /**
   * The annotation requires a non-null friend id.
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
