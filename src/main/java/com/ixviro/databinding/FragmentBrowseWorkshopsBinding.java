/*
 * Binds the fragment_browse_workshops layout: a FrameLayout root holding a workshop RecyclerView
 * and an included loader. inflate builds the tree and bind checks both children. bind returns a
 * populated binding or throws with the name of whichever required id was not found first.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentBrowseWorkshopsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView browseWorkshopsList;

  /**
   * Nested binding for the included loader; the loader's inner views are reached through it, not
   * directly on this class.
   */
  @NonNull
  public final LayoutLoaderBinding browseWorkshopsLoader;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private FragmentBrowseWorkshopsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView browseWorkshopsList,
      @NonNull LayoutLoaderBinding browseWorkshopsLoader) {
    this.rootView = rootView;
    this.browseWorkshopsList = browseWorkshopsList;
    this.browseWorkshopsLoader = browseWorkshopsLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseWorkshopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseWorkshopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so the layout root is returned. A non-null parent only
    // provides layout params, and attachToParent must not be true without one, since addView would
    // then fail.
    View root = inflater.inflate(R.layout.fragment_browse_workshops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseWorkshopsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The list is looked up before the loader, so when both are absent only the list's id ends
      // up in the message.
      id = R.id.browseWorkshopsList;
      RecyclerView browseWorkshopsList = ViewBindings.findChildViewById(rootView, id);
      if (browseWorkshopsList == null) {
        break missingId;
      }

      id = R.id.browseWorkshopsLoader;
      View browseWorkshopsLoader = ViewBindings.findChildViewById(rootView, id);
      if (browseWorkshopsLoader == null) {
        break missingId;
      }
      // The found loader root is wrapped immediately; the null check above means
      // LayoutLoaderBinding.bind never gets null from this path.
      LayoutLoaderBinding binding_browseWorkshopsLoader = LayoutLoaderBinding.bind(browseWorkshopsLoader);

      // The root cast assumes a FrameLayout and throws ClassCastException for any other root type.
      return new FragmentBrowseWorkshopsBinding((FrameLayout) rootView, browseWorkshopsList,
          binding_browseWorkshopsLoader);
    }
    // The numeric id becomes its full resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
