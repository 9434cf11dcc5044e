/*
 * Binds the map_view_milestone layout to final typed fields: a LinearLayout with a read-more
 * button, an icon and three text views. Both inflate overloads build the tree and end in bind.
 * bind resolves the five children by id in order and returns an instance only when all are
 * present. Otherwise it throws a NullPointerException that names the first missing id by resource
 * name.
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

public final class MapViewMilestoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReadMore;

  @NonNull
  public final TextView milestoneDescription;

  @NonNull
  public final AppCompatImageView milestoneIcon;

  @NonNull
  public final TextView milestoneSteps;

  @NonNull
  public final TextView milestoneTitle;

  /**
   * Private, so bind, after its checks, is the only way to build an instance and every field is
   * non-null.
   */
  private MapViewMilestoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnReadMore,
      @NonNull TextView milestoneDescription, @NonNull AppCompatImageView milestoneIcon,
      @NonNull TextView milestoneSteps, @NonNull TextView milestoneTitle) {
    this.rootView = rootView;
    this.btnReadMore = btnReadMore;
    this.milestoneDescription = milestoneDescription;
    this.milestoneIcon = milestoneIcon;
    this.milestoneSteps = milestoneSteps;
    this.milestoneTitle = milestoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapViewMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, supplies layout params without the inflater attaching the root; attach
    // follows only on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.map_view_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewMilestoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is btnReadMore, milestoneDescription, milestoneIcon, milestoneSteps,
    // milestoneTitle. For a layout missing milestoneIcon, id equals R.id.milestoneIcon at the
    // break and the last two are not searched.
    missingId: {
      id = R.id.btnReadMore;
      Button btnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMore == null) {
        break missingId;
      }

      id = R.id.milestoneDescription;
      TextView milestoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (milestoneDescription == null) {
        break missingId;
      }

      id = R.id.milestoneIcon;
      AppCompatImageView milestoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (milestoneIcon == null) {
        break missingId;
      }

      id = R.id.milestoneSteps;
      TextView milestoneSteps = ViewBindings.findChildViewById(rootView, id);
      if (milestoneSteps == null) {
        break missingId;
      }

      id = R.id.milestoneTitle;
      TextView milestoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (milestoneTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast requires a LinearLayout root.
      return new MapViewMilestoneBinding((LinearLayout) rootView, btnReadMore, milestoneDescription,
          milestoneIcon, milestoneSteps, milestoneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
