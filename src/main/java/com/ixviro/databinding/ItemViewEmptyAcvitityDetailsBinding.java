/*
 * Binds the item_view_empty_acvitity_details layout. An inflate overload builds the tree and
 * passes its root to bind. bind finds the text view stored as editText and the image view, then
 * returns an instance holding both or throws naming the first missing id. The root must be a
 * ConstraintLayout for the cast in bind to succeed.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class ItemViewEmptyAcvitityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editText;

  @NonNull
  public final AppCompatImageView imageView;

  private ItemViewEmptyAcvitityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editText, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEmptyAcvitityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewEmptyAcvitityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // attach, if asked for, happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_empty_acvitity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEmptyAcvitityDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // editText is searched before imageView, so if both are absent the error names editText; if
    // only imageView is absent, id is R.id.imageView when the block is left.
    missingId: {
      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemViewEmptyAcvitityDetailsBinding((ConstraintLayout) rootView, editText,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
