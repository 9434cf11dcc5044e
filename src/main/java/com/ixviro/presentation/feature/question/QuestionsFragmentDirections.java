/*
 * Gives the questions screen the seven navigation actions that the main graph declares globally.
 * Every static method passes its arguments on to MainNavGraphDirections and returns the same value
 * it receives. The class has no fields, so each call is independent of the others.
 */
package com.ixviro.presentation.feature.question;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class QuestionsFragmentDirections {
  /**
   * Private constructor; the class only offers static factories.
   */
  private QuestionsFragmentDirections() {
  }

  /**
   * Keeps the typed team-details result; teamId and isAdmin go through with no range check.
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
   * The friendId argument is forwarded exactly as received.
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
