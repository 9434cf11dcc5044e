/*
 * Gives the web view dialog access to the graph-wide navigation actions, each method returning
 * whatever the matching MainNavGraphDirections factory builds, ready for a NavController navigate
 * call.
 */
package com.ixviro.presentation.feature.dialog;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;
import com.ixviro.MainNavGraphDirections.ActionGlobalToFragmentFriendDetails;
import com.ixviro.MainNavGraphDirections.ActionGlobalToFragmentTeamDetails;

public class WebViewFragmentDirections {
  /**
   * Blocks instantiation; all members are static.
   */
  private WebViewFragmentDirections() {
  }

  @NonNull
  public static ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(long teamId) {
    return MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId);
  }

  @NonNull
  public static ActionGlobalToFragmentFriendDetails actionGlobalToFragmentFriendDetails(
      @NonNull String friendId) {
    // The friend id is a String, unlike the long team id, and must not be null.
    return MainNavGraphDirections.actionGlobalToFragmentFriendDetails(friendId);
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentNewsComments() {
    return MainNavGraphDirections.actionGlobalToFragmentNewsComments();
  }

  @NonNull
  public static NavDirections actionGlobalToMainFragment() {
    // The main screen and splash actions take no argument, so they return untyped NavDirections.
    return MainNavGraphDirections.actionGlobalToMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentSplash() {
    return MainNavGraphDirections.actionGlobalToFragmentSplash();
  }
}
