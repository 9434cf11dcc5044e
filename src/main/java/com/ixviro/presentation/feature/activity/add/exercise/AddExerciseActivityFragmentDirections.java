/*
 * Supplies the exercise-adding screen with static factories for navigation targets, each returning
 * a NavDirections object ready to hand to a NavController. Every method delegates to
 * MainNavGraphDirections, so the ids and argument bundles match the global actions of the main
 * graph.
 */
package com.ixviro.presentation.feature.activity.add.exercise;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class AddExerciseActivityFragmentDirections {
  /**
   * Private, so no instance is ever created.
   */
  private AddExerciseActivityFragmentDirections() {
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(
      long teamId) {
    // The team id goes into the returned action object unchanged.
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
