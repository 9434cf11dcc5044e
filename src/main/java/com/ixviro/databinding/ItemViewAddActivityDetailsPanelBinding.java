/*
 * Binds item_view_add_activity_details_panel, a LinearLayout root with an ImageView and a name
 * TextView. inflate builds the view tree and passes it to bind, which either returns a binding
 * with both children set or throws, naming the first id it could not find.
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

import com.ixviro.R;

/**
 * Binding for R.layout.item_view_add_activity_details_panel, one tile of AddActivityDetailsPanel.
 */
public final class ItemViewAddActivityDetailsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvName;

  private ItemViewAddActivityDetailsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAddActivityDetailsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get its layout params, then adds the root itself when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemViewAddActivityDetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_add_activity_details_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAddActivityDetailsPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps straight past the return to the error, with id set to that lookup's
    // id. Only the return inside the block avoids the throw.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemViewAddActivityDetailsPanelBinding((LinearLayout) rootView, imageView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
