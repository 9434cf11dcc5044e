/*
 * Binds a LinearLayout row for one map: two AppCompatImageViews, for the map image and the
 * checkmark, and two texts for name and description. inflate creates the row and passes it to
 * bind, which resolves all four children before constructing the binding. The binding holds views
 * only. Toggling the checkmark's visibility for the selected map is left to the caller.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for item_select_map: one map with its image, name, description and the checkmark of the
 * selected one; also included by the result and edit screens.
 */
public final class ItemSelectMapBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind and returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound on every row. Whether it shows is set by the caller, not here.
   */
  @NonNull
  public final AppCompatImageView checked;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView name;

  /**
   * Private, so instances come only from bind, with all four references non-null.
   */
  private ItemSelectMapBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView checked,
      @NonNull TextView description, @NonNull AppCompatImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.checked = checked;
    this.description = description;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the row itself for bind, while parent still decides its layout
    // params. Attaching happens only below.
    View root = inflater.inflate(R.layout.item_select_map, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order checked, description, image, name. The first one missing stops the
    // block and is the only one reported.
    missingId: {
      id = R.id.checked;
      AppCompatImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only after all four views were found.
      return new ItemSelectMapBinding((LinearLayout) rootView, checked, description, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
