/*
 * Binds a topic card layout: a MaterialCardView root holding a guides-count text, an image and a
 * title. Either inflate overload inflates the layout and delegates to bind. bind finds the three
 * children in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first id not found.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixviro.R;

/**
 * Holds the views of R.layout.item_browse_topics_topic, one topic card of an interest's row.
 */
public final class ItemBrowseTopicsTopicBinding implements ViewBinding {
  /**
   * Comes from the view handed to bind, cast to MaterialCardView, and is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView browseTopicsTopicGuidesCount;

  @NonNull
  public final ImageView browseTopicsTopicImage;

  @NonNull
  public final TextView browseTopicsTopicTitle;

  private ItemBrowseTopicsTopicBinding(@NonNull MaterialCardView rootView, @NonNull TextView browseTopicsTopicGuidesCount, @NonNull ImageView browseTopicsTopicImage, @NonNull TextView browseTopicsTopicTitle) {
    this.rootView = rootView;
    this.browseTopicsTopicGuidesCount = browseTopicsTopicGuidesCount;
    this.browseTopicsTopicImage = browseTopicsTopicImage;
    this.browseTopicsTopicTitle = browseTopicsTopicTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseTopicsTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseTopicsTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the card rather than the parent, which the cast in
    // bind needs. parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_browse_topics_topic, parent, false);
    // With attachToParent true, a null parent throws here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseTopicsTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so the block exits carrying the id that failed. For
    // example, a missing image with a present count breaks with id set to browseTopicsTopicImage,
    // and the title is then never searched.
    missingId: {
      id = R.id.browseTopicsTopicGuidesCount;
      TextView browseTopicsTopicGuidesCount = ViewBindings.findChildViewById(rootView, id);
      if (browseTopicsTopicGuidesCount == null) {
        break missingId;
      }

      id = R.id.browseTopicsTopicImage;
      ImageView browseTopicsTopicImage = ViewBindings.findChildViewById(rootView, id);
      if (browseTopicsTopicImage == null) {
        break missingId;
      }

      id = R.id.browseTopicsTopicTitle;
      TextView browseTopicsTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (browseTopicsTopicTitle == null) {
        break missingId;
      }

      // Reached only after all three children were found.
      return new ItemBrowseTopicsTopicBinding((MaterialCardView) rootView, browseTopicsTopicGuidesCount, browseTopicsTopicImage, browseTopicsTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
