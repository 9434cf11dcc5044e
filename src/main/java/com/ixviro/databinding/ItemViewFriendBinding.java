/*
 * Binds item_view_friend, holding its ConstraintLayout root and five child views: an add-friend
 * Button, an options image, a CircleImageView avatar and two name text views. inflate creates the
 * tree and hands it to bind. bind searches the ids in the order btnAddFriend, btnOptions,
 * ivAvatar, tvFullName, tvNickName and returns a fully populated binding or throws at the first
 * absent one.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for item_view_friend: a member row of the groups lists, with the options and
 * add-friend buttons.
 */
public final class ItemViewFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFriend;

  @NonNull
  public final AppCompatImageView btnOptions;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must use that class
   * under this id or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private. bind is the only caller and has already checked all five views.
   */
  private ItemViewFriendBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddFriend,
      @NonNull AppCompatImageView btnOptions, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvFullName, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.btnOptions = btnOptions;
    this.ivAvatar = ivAvatar;
    this.tvFullName = tvFullName;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params while attachToRoot stays false. The root is attached by
   * hand only when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ItemViewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFriendBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break always leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.btnAddFriend;
      Button btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      AppCompatImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemViewFriendBinding((ConstraintLayout) rootView, btnAddFriend, btnOptions,
          ivAvatar, tvFullName, tvNickName);
    }
    // Example: a layout lacking both tvFullName and tvNickName breaks at tvFullName first, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
