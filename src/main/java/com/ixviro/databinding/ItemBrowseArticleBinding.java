/*
 * Wraps one inflated card layout in typed, non-null references to its root card and six child
 * views. Both inflate overloads build the view tree and pass it to bind. bind looks up each child
 * id in turn and calls the private constructor only after all six are found, so every instance has
 * every field set. Callers keep the binding and read its public fields rather than searching the
 * tree again.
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
 * Holds the views of R.layout.item_browse_article, one article card of the browse list.
 */
public final class ItemBrowseArticleBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the view it is given to MaterialCardView, so a
   * layout whose root is another type fails in bind with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView browseArticleDuration;

  @NonNull
  public final LinearLayout browseArticleFooter;

  @NonNull
  public final ImageView browseArticleImage;

  @NonNull
  public final TextView browseArticleSummary;

  @NonNull
  public final TextView browseArticleTag;

  @NonNull
  public final TextView browseArticleTitle;

  /**
   * Private, so an instance can only come from bind once every child has been found.
   */
  private ItemBrowseArticleBinding(@NonNull MaterialCardView rootView, @NonNull TextView browseArticleDuration, @NonNull LinearLayout browseArticleFooter, @NonNull ImageView browseArticleImage, @NonNull TextView browseArticleSummary, @NonNull TextView browseArticleTag, @NonNull TextView browseArticleTitle) {
    this.rootView = rootView;
    this.browseArticleDuration = browseArticleDuration;
    this.browseArticleFooter = browseArticleFooter;
    this.browseArticleImage = browseArticleImage;
    this.browseArticleSummary = browseArticleSummary;
    this.browseArticleTag = browseArticleTag;
    this.browseArticleTitle = browseArticleTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no container to build params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false, so LayoutInflater still builds layout params suited to the
    // parent but returns the card itself. Inflating with true would return the parent, which bind
    // could not cast to a card.
    View root = inflater.inflate(R.layout.item_browse_article, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search. A break therefore leaves the id of the first
    // missing view, and later views are never looked up.
    missingId: {
      id = R.id.browseArticleDuration;
      TextView browseArticleDuration = ViewBindings.findChildViewById(rootView, id);
      if (browseArticleDuration == null) {
        break missingId;
      }

      id = R.id.browseArticleFooter;
      LinearLayout browseArticleFooter = ViewBindings.findChildViewById(rootView, id);
      if (browseArticleFooter == null) {
        break missingId;
      }

      id = R.id.browseArticleImage;
      ImageView browseArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (browseArticleImage == null) {
        break missingId;
      }

      id = R.id.browseArticleSummary;
      TextView browseArticleSummary = ViewBindings.findChildViewById(rootView, id);
      if (browseArticleSummary == null) {
        break missingId;
      }

      id = R.id.browseArticleTag;
      TextView browseArticleTag = ViewBindings.findChildViewById(rootView, id);
      if (browseArticleTag == null) {
        break missingId;
      }

      id = R.id.browseArticleTitle;
      TextView browseArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (browseArticleTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ItemBrowseArticleBinding((MaterialCardView) rootView, browseArticleDuration, browseArticleFooter, browseArticleImage, browseArticleSummary, browseArticleTag, browseArticleTitle);
    }
    // For a card missing both browseArticleFooter and browseArticleImage, the block exits at the
    // footer check, so the message names browseArticleFooter in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
