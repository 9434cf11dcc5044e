/*
 * Binds item_view_team, holding its ConstraintLayout root with a CircleImageView logo and two text
 * views. inflate creates the layout and passes it to bind, which checks ivLogo, tvMembersCount and
 * tvName in that order and throws, naming the first one missing.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for item_view_team: a team row of the groups lists, with its logo, name and member
 * count.
 */
public final class ItemViewTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final TextView tvMembersCount;

  @NonNull
  public final TextView tvName;

  /**
   * Private. Every instance comes from bind with all three children found.
   */
  private ItemViewTeamBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivLogo,
      @NonNull TextView tvMembersCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvMembersCount = tvMembersCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent's layout params but unattached. addView runs only when attachToParent
   * is true, so parent must then be non-null.
   */
  @NonNull
  public static ItemViewTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLogo;
      // The CircleImageView type is checked when the result is assigned; a different view class
      // under this id throws ClassCastException here.
      CircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvMembersCount;
      TextView tvMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemViewTeamBinding((ConstraintLayout) rootView, ivLogo, tvMembersCount, tvName);
    }
    // Only reached through a break, with id set to the missing view's id. The id is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
