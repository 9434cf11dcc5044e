/*
 * Inflates a merge layout into a caller's container and exposes its one TextView, textView10, with
 * the container as the root.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_activity_points, the child of ActivityPointsView.
 */
public final class ViewActivityPointsBinding implements ViewBinding {
  /**
   * The container that inflate received, or the view handed to bind; it is not a child created by
   * this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView10;

  private ViewActivityPointsBinding(@NonNull View rootView, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityPointsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent" before inflation, as the annotation is not
    // checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_activity_points, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewActivityPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      return new ViewActivityPointsBinding(rootView, textView10);
    }
    // Reached only through the break, so id is R.id.textView10 here. The result is an exception,
    // never a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
