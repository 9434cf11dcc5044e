/*
 * Binds an invite card: a CardView root with an accept Button, a decline TextView, an image, and
 * three TextViews for the inviter, body text and title. The inflate overloads create the card and
 * pass it to bind. bind looks up all six children by id in a fixed order and builds the binding
 * only if every one is present.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class ItemInviteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button accept;

  /**
   * Typed as a TextView, not as a Button like accept.
   */
  @NonNull
  public final TextView decline;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The field name is the camel-case form of the id invited_by used in bind.
   */
  @NonNull
  public final TextView invitedBy;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private ItemInviteBinding(@NonNull CardView rootView, @NonNull Button accept,
      @NonNull TextView decline, @NonNull AppCompatImageView image, @NonNull TextView invitedBy,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.accept = accept;
    this.decline = decline;
    this.image = image;
    this.invitedBy = invitedBy;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the card is returned; when attachToParent is true, the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // Lookup order is accept, decline, image, invited_by, text, title. For a layout missing both
    // image and title, the message names image only.
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.decline;
      TextView decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.invited_by;
      TextView invitedBy = ViewBindings.findChildViewById(rootView, id);
      if (invitedBy == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView here; any other root type throws ClassCastException even
      // though all six children were found.
      return new ItemInviteBinding((CardView) rootView, accept, decline, image, invitedBy, text,
          title);
    }
    // Resolves the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
