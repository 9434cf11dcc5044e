/*
 * Inflates a merge layout into a caller's container and exposes its RecyclerView. The container
 * becomes the root, and bind insists that the RecyclerView is present.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_add_activity_details_panel, the tile grid of
 * AddActivityDetailsPanel.
 */
public final class ViewAddActivityDetailsPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as RecyclerView. A child with this id but of another class makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ViewAddActivityDetailsPanelBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddActivityDetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_add_activity_details_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAddActivityDetailsPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // If the view is absent, the break leaves id at R.id.recyclerView, so the message names that
      // resource.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewAddActivityDetailsPanelBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
