/*
 * Gives the forgot-password screen static factories for its navigation targets, each returning a
 * NavDirections object for a NavController. Every method delegates to MainNavGraphDirections, so
 * the ids and arguments used here are the global actions of the main graph.
 */
package com.ixviro.presentation.feature.auth.forgot_password;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class ForgotPasswordFragmentDirections {
  /**
   * Private, so no instance of this holder class exists.
   */
  private ForgotPasswordFragmentDirections() {
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(
      long teamId) {
    // The team id is passed through unchanged into the returned action.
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
