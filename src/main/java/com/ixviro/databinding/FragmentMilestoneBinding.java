/*
 * Maps the milestone detail layout, rooted in a ScrollView, to typed fields. These are the close
 * icon, the image, the play icon, and text views for the description, link, title and steps.
 * inflate builds the tree and delegates to bind. bind finds each child by id in a fixed order and
 * throws, naming the id, at the first absent view. Setting content, such as loading the image or
 * filling the step text, is up to the caller holding the binding.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for fragment_milestone: a challenge milestone's image, title, steps, description, video
 * button and link.
 */
public final class FragmentMilestoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMilestoneTitle;

  @NonNull
  public final TextView tvSteps;

  private FragmentMilestoneBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView playButton, @NonNull TextView tvDescription,
      @NonNull TextView tvLink, @NonNull TextView tvMilestoneTitle, @NonNull TextView tvSteps) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivImage = ivImage;
    this.playButton = playButton;
    this.tvDescription = tvDescription;
    this.tvLink = tvLink;
    this.tvMilestoneTitle = tvMilestoneTitle;
    this.tvSteps = tvSteps;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; a parent, if given, contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_milestone, parent, false);
    // Manual attaching calls addView on the parent, so it is valid only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilestoneBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which missing view gets reported. For example, with both ivImage
    // and tvLink absent, the break comes at ivImage first, so only that id appears in the error.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The three image views are looked up by id alone; here playButton is just an
      // AppCompatImageView, and any click behaviour is attached elsewhere.
      id = R.id.playButton;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvMilestoneTitle;
      TextView tvMilestoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneTitle == null) {
        break missingId;
      }

      id = R.id.tvSteps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the ScrollView cast fails with
      // ClassCastException if the layout root is another type.
      return new FragmentMilestoneBinding((ScrollView) rootView, btnClose, ivImage, playButton,
          tvDescription, tvLink, tvMilestoneTitle, tvSteps);
    }
    // The resource name, rather than the raw integer id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
