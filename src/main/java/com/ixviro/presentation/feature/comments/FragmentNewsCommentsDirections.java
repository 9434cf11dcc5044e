/*
 * Makes the seven global navigation actions available to the news-comments screen through static
 * methods on this class. Each method hands its arguments to the matching MainNavGraphDirections
 * factory and returns the result. No state is shared between calls, so their order does not
 * matter. Callers can also request the news-comments action itself from here.
 */
package com.ixviro.presentation.feature.comments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class FragmentNewsCommentsDirections {
  /**
   * Private so the class cannot be instantiated.
   */
  private FragmentNewsCommentsDirections() {
  }

  /**
   * The teamId and isAdmin values reach the delegate unchanged and keep its specific return type.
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
   * A single unchecked friendId is forwarded.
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
