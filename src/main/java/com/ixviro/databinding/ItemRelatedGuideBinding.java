/*
 * Binds a related-guide card: a MaterialCardView root holding an image and three TextViews for
 * duration, number and title. inflate creates the card, optionally adds it to a parent, and hands
 * it to bind. bind fetches the four children by id and constructs the binding only when all exist.
 * Otherwise it throws a NullPointerException naming the first id not found.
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

public final class ItemRelatedGuideBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView relatedGuideDuration;

  @NonNull
  public final ImageView relatedGuideImage;

  @NonNull
  public final TextView relatedGuideNumber;

  @NonNull
  public final TextView relatedGuideTitle;

  private ItemRelatedGuideBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView relatedGuideDuration, @NonNull ImageView relatedGuideImage,
      @NonNull TextView relatedGuideNumber, @NonNull TextView relatedGuideTitle) {
    this.rootView = rootView;
    this.relatedGuideDuration = relatedGuideDuration;
    this.relatedGuideImage = relatedGuideImage;
    this.relatedGuideNumber = relatedGuideNumber;
    this.relatedGuideTitle = relatedGuideTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the card is returned; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_related_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // Lookup order is duration, image, number, title. A card lacking both number and title reports
    // relatedGuideNumber.
    missingId: {
      id = R.id.relatedGuideDuration;
      TextView relatedGuideDuration = ViewBindings.findChildViewById(rootView, id);
      if (relatedGuideDuration == null) {
        break missingId;
      }

      id = R.id.relatedGuideImage;
      ImageView relatedGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedGuideImage == null) {
        break missingId;
      }

      id = R.id.relatedGuideNumber;
      TextView relatedGuideNumber = ViewBindings.findChildViewById(rootView, id);
      if (relatedGuideNumber == null) {
        break missingId;
      }

      id = R.id.relatedGuideTitle;
      TextView relatedGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedGuideTitle == null) {
        break missingId;
      }

      // Cast to MaterialCardView; a plain CardView or any other root throws ClassCastException
      // here.
      return new ItemRelatedGuideBinding((MaterialCardView) rootView, relatedGuideDuration,
          relatedGuideImage, relatedGuideNumber, relatedGuideTitle);
    }
    // Converts the id of the failed lookup into its resource name so the message shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
