/*
 * Builds the NavDirections for the root graph's global actions, using only static factories since
 * the constructor is private. Five factories for argument-free actions return an
 * ActionOnlyNavDirections that holds nothing but the action id. Friend details and team details
 * return the nested classes below instead. Those classes keep their arguments as fields and pack
 * them into a Bundle under fixed keys when getArguments is called.
 */
package com.ixviro;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The global actions of the root navigation graph (res/navigation/main_nav_graph.xml), which every
 * screen's Directions class forwards to.
 */
public class MainNavGraphDirections {
  /**
   * Private, so the class is used only through its static factories and is never instantiated.
   */
  private MainNavGraphDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalToMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_to_mainFragment);
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentSplash() {
    return new ActionOnlyNavDirections(R.id.action_global_to_fragmentSplash);
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentSignIn() {
    return new ActionOnlyNavDirections(R.id.action_global_to_fragment_sign_in);
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentNewsComments() {
    return new ActionOnlyNavDirections(R.id.action_global_to_fragmentNewsComments);
  }

  @NonNull
  public static NavDirections actionGlobalToFragmentAddComment() {
    return new ActionOnlyNavDirections(R.id.action_global_to_fragmentAddComment);
  }

  @NonNull
  public static ActionGlobalToFragmentFriendDetails actionGlobalToFragmentFriendDetails(
      @NonNull String friendId) {
    // A null friendId passed from Java is not stopped by @NonNull here; the constructor rejects it
    // with IllegalArgumentException.
    return new ActionGlobalToFragmentFriendDetails(friendId);
  }

  /**
   * The friend's id travels as a String, which FriendDetailsFragment reads.
   */
  @NonNull
  public static ActionGlobalToFragmentFriendDetails actionGlobalToFragmentFriendDetails(long friendId) {
    return new ActionGlobalToFragmentFriendDetails(String.valueOf(friendId));
  }

  @NonNull
  public static ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(long teamId) {
    // Defaults navigateToDiscussion to false, so actionGlobalToFragmentTeamDetails(42) builds the
    // same directions as actionGlobalToFragmentTeamDetails(42, false).
    return new ActionGlobalToFragmentTeamDetails(teamId, false);
  }

  @NonNull
  public static ActionGlobalToFragmentTeamDetails actionGlobalToFragmentTeamDetails(long teamId,
      boolean navigateToDiscussion) {
    return new ActionGlobalToFragmentTeamDetails(teamId, navigateToDiscussion);
  }

  /**
   * Directions for friend details that carry one String argument; the action id is fixed and the
   * argument is set once at construction.
   */
  public static class ActionGlobalToFragmentFriendDetails implements NavDirections {
    private final String friendId;

    private ActionGlobalToFragmentFriendDetails(@NonNull String friendId) {
      // @NonNull is only an annotation and is not checked at runtime, so this explicit check fails
      // fast before a null can reach the Bundle.
      if (friendId == null) {
        throw new IllegalArgumentException("Argument \"friendId\" is marked as non-null but was passed a null value.");
      }
      this.friendId = friendId;
    }

    @NonNull
    public String getFriendId() {
      return friendId;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_to_fragmentFriendDetails;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing a returned Bundle never alters this
      // instance's friendId.
      Bundle bundle = new Bundle();
      bundle.putString("friendId", friendId);
      return bundle;
    }
  }

  /**
   * Directions for team details with two primitive arguments, which need no null check.
   */
  public static class ActionGlobalToFragmentTeamDetails implements NavDirections {
    private final long teamId;

    private final boolean navigateToDiscussion;

    private ActionGlobalToFragmentTeamDetails(long teamId, boolean navigateToDiscussion) {
      this.teamId = teamId;
      this.navigateToDiscussion = navigateToDiscussion;
    }

    public long getTeamId() {
      return teamId;
    }

    public boolean getNavigateToDiscussion() {
      return navigateToDiscussion;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_to_fragmentTeamDetails;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The keys "teamId" and "navigateToDiscussion" name the arguments in the Bundle, and the
      // values keep their long and boolean types.
      bundle.putLong("teamId", teamId);
      bundle.putBoolean("navigateToDiscussion", navigateToDiscussion);
      return bundle;
    }
  }
}
