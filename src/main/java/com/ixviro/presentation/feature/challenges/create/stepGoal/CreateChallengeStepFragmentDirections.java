/*
 * Exposes the seven global navigation actions to the step-goal screen under this screen's class
 * name. Every method calls the same-named factory on MainNavGraphDirections and returns its result
 * untouched. There is no state, so the methods have no required call order. The five methods
 * without arguments are typed as plain NavDirections.
 */
package com.ixviro.presentation.feature.challenges.create.stepGoal;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class CreateChallengeStepFragmentDirections {
  /**
   * The constructor is private because the class only groups static factories.
   */
  private CreateChallengeStepFragmentDirections() {
  }

  /**
   * Returns the typed team-details direction; teamId and isAdmin flow straight through without any
   * checks.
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
   * The friendId argument also reaches the delegate unchanged, so any long value is accepted here.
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
