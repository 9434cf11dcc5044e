/*
 * Binds the map_view_info_window layout to final typed fields: a LinearLayout holding a profile
 * button, an avatar image and four text views. inflate builds the tree from the layout and passes
 * its root to bind; bind can also be called directly on a root inflated elsewhere. bind finds each
 * child by id in a fixed order. It returns a full instance or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class MapViewInfoWindowBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the passed view to LinearLayout, so another root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewProfile;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView mapPopupUsername;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSteps;

  private MapViewInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull Button btnViewProfile,
      @NonNull AppCompatImageView ivAvatar, @NonNull TextView mapPopupUsername,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvSteps) {
    this.rootView = rootView;
    this.btnViewProfile = btnViewProfile;
    this.ivAvatar = ivAvatar;
    this.mapPopupUsername = mapPopupUsername;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSteps = tvSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is created without a container to turn its layout
    // attributes into layout params, and it is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapViewInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate the root's layout params;
    // attaching happens only when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.map_view_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewInfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run btnViewProfile, ivAvatar, mapPopupUsername, tvName, tvRank, tvSteps. If tvName is
    // the first absent one, the block is left with id equal to R.id.tvName, and tvRank and tvSteps
    // are skipped.
    missingId: {
      id = R.id.btnViewProfile;
      Button btnViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnViewProfile == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.mapPopupUsername;
      TextView mapPopupUsername = ViewBindings.findChildViewById(rootView, id);
      if (mapPopupUsername == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvSteps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      return new MapViewInfoWindowBinding((LinearLayout) rootView, btnViewProfile, ivAvatar,
          mapPopupUsername, tvName, tvRank, tvSteps);
    }
    // getResourceName gives the id in package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
