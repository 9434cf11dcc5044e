/*
 * Binds a related-topic card: a MaterialCardView root with guide text, an image and a title.
 * inflate creates the view tree and bind resolves the three children by id, in a fixed order. A
 * binding exists only when all three were found; otherwise bind throws a NullPointerException
 * naming the first missing one. Callers use the public fields to fill the card.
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
 * Holds the views of R.layout.item_related_topic.
 */
public final class ItemRelatedTopicBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts it to MaterialCardView, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView relatedTopicGuide;

  @NonNull
  public final ImageView relatedTopicImage;

  @NonNull
  public final TextView relatedTopicTitle;

  private ItemRelatedTopicBinding(@NonNull MaterialCardView rootView, @NonNull TextView relatedTopicGuide, @NonNull ImageView relatedTopicImage, @NonNull TextView relatedTopicTitle) {
    this.rootView = rootView;
    this.relatedTopicGuide = relatedTopicGuide;
    this.relatedTopicImage = relatedTopicImage;
    this.relatedTopicTitle = relatedTopicTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card rather than the parent while still giving it layout
    // params from parent.
    View root = inflater.inflate(R.layout.item_related_topic, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedTopicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all three lookups a single error exit, with id holding the last id
    // tried.
    missingId: {
      id = R.id.relatedTopicGuide;
      TextView relatedTopicGuide = ViewBindings.findChildViewById(rootView, id);
      if (relatedTopicGuide == null) {
        break missingId;
      }

      id = R.id.relatedTopicImage;
      ImageView relatedTopicImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedTopicImage == null) {
        break missingId;
      }

      // Last in the order, so it is reported only when guide and image were both found.
      id = R.id.relatedTopicTitle;
      TextView relatedTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTopicTitle == null) {
        break missingId;
      }

      return new ItemRelatedTopicBinding((MaterialCardView) rootView, relatedTopicGuide, relatedTopicImage, relatedTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, such as id/relatedTopicTitle for a missing title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
