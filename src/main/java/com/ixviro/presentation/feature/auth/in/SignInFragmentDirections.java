/*
 * Exposes the main graph's global actions to the sign-in screen as static factories returning
 * NavDirections. Each method forwards to MainNavGraphDirections, so this class defines no ids or
 * arguments of its own.
 */
package com.ixviro.presentation.feature.auth.in;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class SignInFragmentDirections {
  /**
   * Private, so the class only holds static factories.
   */
  private SignInFragmentDirections() {
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(
      long teamId) {
    // The team id is forwarded into the returned action unchanged.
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
