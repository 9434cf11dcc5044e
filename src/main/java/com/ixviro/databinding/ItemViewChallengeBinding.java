/*
 * Binds item_view_challenge, keeping its CardView root and four child views. inflate always routes
 * through bind, so a returned binding has every field non-null. bind throws NullPointerException
 * naming the first of ivImage, tvIndicator, tvMembersCount and tvText that it cannot find.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for item_view_challenge: a CardView holding the challenge's map image, its name, the
 * status indicator and the members count.
 */
public final class ItemViewChallengeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvMembersCount;

  @NonNull
  public final TextView tvText;

  /**
   * Private. Instances come only from bind once all four children have been found.
   */
  private ItemViewChallengeBinding(@NonNull CardView rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvIndicator, @NonNull TextView tvMembersCount, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvIndicator = tvIndicator;
    this.tvMembersCount = tvMembersCount;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, inflation picks up its layout params but does not attach. The root is added
   * only when attachToParent is true, and a null parent then fails at addView.
   */
  @NonNull
  public static ItemViewChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewChallengeBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tvMembersCount;
      TextView tvMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersCount == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a view of any other class throws
      // ClassCastException instead of returning.
      return new ItemViewChallengeBinding((CardView) rootView, ivImage, tvIndicator,
          tvMembersCount, tvText);
    }
    // Reached only through a break. id then holds the lookup that returned null, and
    // getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
