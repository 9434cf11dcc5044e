/*
 * Binds one friend row of a LinearLayout: an avatar, name and username texts, two buttons (invite
 * and invited) and an invitedBefore text. Both inflate overloads inflate the layout and pass it to
 * bind. bind finds all six children before creating the binding. The binding sets no visibility or
 * text, so the caller chooses which of the invite controls appears for each friend.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixviro.R;

/**
 * Binding for item_invite_friends: a friend with the invite control that suits the friend's state.
 */
public final class ItemInviteFriendsBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Both buttons are bound on every row. Showing or hiding one over the other is left to the
   * caller.
   */
  @NonNull
  public final MaterialButton invite;

  @NonNull
  public final MaterialButton invited;

  @NonNull
  public final TextView invitedBefore;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull MaterialButton invite,
      @NonNull MaterialButton invited, @NonNull TextView invitedBefore, @NonNull TextView name,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.invite = invite;
    this.invited = invited;
    this.invitedBefore = invitedBefore;
    this.name = name;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself while taking layout params from parent. The optional
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup. If several views are missing, the one searched first
    // is reported; for example, avatar is reported before name.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.invite;
      MaterialButton invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.invited;
      MaterialButton invited = ViewBindings.findChildViewById(rootView, id);
      if (invited == null) {
        break missingId;
      }

      id = R.id.invitedBefore;
      TextView invitedBefore = ViewBindings.findChildViewById(rootView, id);
      if (invitedBefore == null) {
        break missingId;
      }

      // Plain ids such as name and username are shared names within R.id. The search below is
      // still scoped to this row's own tree.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ItemInviteFriendsBinding((LinearLayout) rootView, avatar, invite, invited,
          invitedBefore, name, username);
    }
    // Builds the message from the resource name of whichever id the block exited with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
