/*
 * Supplies the navigation actions available from the sign-up screen. It adds one local action that
 * leads to the questions destination. The other methods are shared global actions that delegate to
 * MainNavGraphDirections and pass any ids or flags through unchanged. The class has no state and
 * no instances.
 */
package com.ixviro.presentation.feature.auth.up;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;
import com.ixviro.R;

public class SignUpFragmentDirections {
  private SignUpFragmentDirections() {
  }

  /**
   * Unlike the delegating methods, this action belongs to this screen alone.
   * ActionOnlyNavDirections wraps just the action id from R and carries no arguments.
   */
  public static NavDirections actionSignUpFragmentToFragmentQuestions() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_fragmentQuestions);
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
