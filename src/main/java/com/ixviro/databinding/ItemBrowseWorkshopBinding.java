/*
 * Binds a workshop card layout: a MaterialCardView root with five children, namely duration,
 * footer, image, summary and tag. inflate builds the tree and hands the root to bind. bind
 * resolves the children in a fixed order and calls the private constructor only once all five
 * exist. A caller fills the views through the public fields. Unlike the article card, this layout
 * has no title view to bind.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixviro.R;

/**
 * Holds the views of R.layout.item_browse_workshop, one workshop card of the browse list.
 */
public final class ItemBrowseWorkshopBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView by the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView browseWorkshopDuration;

  @NonNull
  public final LinearLayout browseWorkshopFooter;

  @NonNull
  public final ImageView browseWorkshopImage;

  @NonNull
  public final TextView browseWorkshopSummary;

  @NonNull
  public final TextView browseWorkshopTag;

  /**
   * Private, so bind is the only way to create an instance, which guarantees every field is
   * non-null.
   */
  private ItemBrowseWorkshopBinding(@NonNull MaterialCardView rootView, @NonNull TextView browseWorkshopDuration, @NonNull LinearLayout browseWorkshopFooter, @NonNull ImageView browseWorkshopImage, @NonNull TextView browseWorkshopSummary, @NonNull TextView browseWorkshopTag) {
    this.rootView = rootView;
    this.browseWorkshopDuration = browseWorkshopDuration;
    this.browseWorkshopFooter = browseWorkshopFooter;
    this.browseWorkshopImage = browseWorkshopImage;
    this.browseWorkshopSummary = browseWorkshopSummary;
    this.browseWorkshopTag = browseWorkshopTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseWorkshopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseWorkshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params for that parent but returns
    // the card itself. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.item_browse_workshop, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseWorkshopBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any lookup jump to the shared error path, with id holding whichever
    // view was just searched for.
    missingId: {
      id = R.id.browseWorkshopDuration;
      TextView browseWorkshopDuration = ViewBindings.findChildViewById(rootView, id);
      if (browseWorkshopDuration == null) {
        break missingId;
      }

      id = R.id.browseWorkshopFooter;
      LinearLayout browseWorkshopFooter = ViewBindings.findChildViewById(rootView, id);
      if (browseWorkshopFooter == null) {
        break missingId;
      }

      id = R.id.browseWorkshopImage;
      ImageView browseWorkshopImage = ViewBindings.findChildViewById(rootView, id);
      if (browseWorkshopImage == null) {
        break missingId;
      }

      id = R.id.browseWorkshopSummary;
      TextView browseWorkshopSummary = ViewBindings.findChildViewById(rootView, id);
      if (browseWorkshopSummary == null) {
        break missingId;
      }

      // The last lookup, so a tag missing from an otherwise complete card gives the message ending
      // in id/browseWorkshopTag.
      id = R.id.browseWorkshopTag;
      TextView browseWorkshopTag = ViewBindings.findChildViewById(rootView, id);
      if (browseWorkshopTag == null) {
        break missingId;
      }

      return new ItemBrowseWorkshopBinding((MaterialCardView) rootView, browseWorkshopDuration, browseWorkshopFooter, browseWorkshopImage, browseWorkshopSummary, browseWorkshopTag);
    }
    // getResourceName turns the numeric id into its package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
