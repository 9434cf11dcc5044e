/*
 * Gives this screen its own access point to the seven app-wide navigation actions declared in
 * MainNavGraphDirections. Each static method forwards its arguments unchanged to the matching
 * MainNavGraphDirections factory and returns that result. Nothing is stored, so the methods can be
 * called in any order and no call depends on another.
 */
package com.ixviro.presentation.feature.challenges.create.selectMap;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

public class SelectMapFragmentDirections {
  /**
   * Private, so the class is reached only through its static factory methods.
   */
  private SelectMapFragmentDirections() {
  }

  /**
   * Keeps the concrete MainNavGraphDirections type instead of widening to NavDirections; teamId
   * and isAdmin are handed over exactly as given, with no range or sign check here.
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
   * Same forwarding with a single friendId, which is not validated before being passed on.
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
