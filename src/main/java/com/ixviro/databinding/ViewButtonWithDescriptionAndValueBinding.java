/*
 * Inflates a merge layout into the caller's container and binds its image, description, title and
 * value views. The container is both the inflation target and the binding root. bind searches
 * imageView, tvDescription, tvTitle and tvValue in turn, throwing on the first absent one so no
 * partial binding is built.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_button_with_description_and_value, the children of
 * ButtonWithDescriptionAndValue.
 */
public final class ViewButtonWithDescriptionAndValueBinding implements ViewBinding {
  /**
   * The same object as the parent passed to inflate, so getRoot gives the caller no new view to
   * add.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ViewButtonWithDescriptionAndValueBinding(@NonNull View rootView,
      @NonNull ImageView imageView, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonWithDescriptionAndValueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent"; the merge inflation below cannot run without
    // a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_button_with_description_and_value, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonWithDescriptionAndValueBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the first missing view. For example, if
    // imageView and tvDescription are found but tvTitle is absent, the message reports
    // R.id.tvTitle and tvValue is skipped.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ViewButtonWithDescriptionAndValueBinding(rootView, imageView, tvDescription,
          tvTitle, tvValue);
    }
    // Reached only by a break. The int id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
