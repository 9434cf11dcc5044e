/*
 * Delegates each global action of the main graph to MainNavGraphDirections unchanged, so the
 * questions settings screen can navigate to those destinations through its own class. The class
 * holds no state, and results depend only on the arguments given.
 */
package com.ixviro.presentation.feature.settings;

import androidx.navigation.NavDirections;

import com.ixviro.MainNavGraphDirections;

@SuppressWarnings("ALL")
public class FragmentSettingsQuestionsDirections {
  private FragmentSettingsQuestionsDirections() {
  }

  /**
   * Keeps the specific action type in the return, so callers get more than plain NavDirections.
   * Both arguments reach the graph untouched.
   */
  public static MainNavGraphDirections.ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(
      long teamId, boolean editable) {
    return MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId, editable);
  }

  public static NavDirections actionGlobalToFragmentAddComment() {
    return MainNavGraphDirections.actionGlobalToFragmentAddComment();
  }

  /**
   * As with teamId above, friendId is forwarded without any check.
   */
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
