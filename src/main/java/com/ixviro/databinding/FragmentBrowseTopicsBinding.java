/*
 * Binds the fragment_browse_topics layout: a FrameLayout root with a back control, a category
 * RecyclerView, an included loader and a NestedScrollView. Either inflate overload builds the tree
 * and calls bind. bind resolves all four children in a fixed order and returns a binding only when
 * each one exists. Otherwise it throws with the resource name of the first missing id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentBrowseTopicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView although it serves as a back control, so only View and TextView members are
   * available without a cast.
   */
  @NonNull
  public final TextView browseTopicsBackButton;

  @NonNull
  public final RecyclerView browseTopicsCategoriesList;

  /**
   * A nested binding wrapping the included loader layout, not a View.
   */
  @NonNull
  public final LayoutLoaderBinding browseTopicsLoader;

  /**
   * Field for the layout's NestedScrollView; unlike the other children, it is looked up last.
   */
  @NonNull
  public final NestedScrollView browseTopicsScrollView;

  /**
   * Private; bind calls it only after all four children are found and the loader is bound.
   */
  private FragmentBrowseTopicsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView browseTopicsBackButton,
      @NonNull RecyclerView browseTopicsCategoriesList,
      @NonNull LayoutLoaderBinding browseTopicsLoader,
      @NonNull NestedScrollView browseTopicsScrollView) {
    this.rootView = rootView;
    this.browseTopicsBackButton = browseTopicsBackButton;
    this.browseTopicsCategoriesList = browseTopicsCategoriesList;
    this.browseTopicsLoader = browseTopicsLoader;
    this.browseTopicsScrollView = browseTopicsScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that bind sees the layout's root. With a parent, that root
    // still gets proper layout params. Attaching is done separately by addView, which fails when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_browse_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseTopicsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups follow declaration order with id reassigned first. For example, if only the scroll
      // view is missing, the back button, list and loader checks pass, the loader is bound, and
      // the message names browseTopicsScrollView.
      id = R.id.browseTopicsBackButton;
      TextView browseTopicsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (browseTopicsBackButton == null) {
        break missingId;
      }

      id = R.id.browseTopicsCategoriesList;
      RecyclerView browseTopicsCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (browseTopicsCategoriesList == null) {
        break missingId;
      }

      id = R.id.browseTopicsLoader;
      View browseTopicsLoader = ViewBindings.findChildViewById(rootView, id);
      if (browseTopicsLoader == null) {
        break missingId;
      }
      // The loader is wrapped before the scroll view is checked, so a failure inside
      // LayoutLoaderBinding.bind comes first.
      LayoutLoaderBinding binding_browseTopicsLoader = LayoutLoaderBinding.bind(browseTopicsLoader);

      id = R.id.browseTopicsScrollView;
      NestedScrollView browseTopicsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (browseTopicsScrollView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentBrowseTopicsBinding((FrameLayout) rootView, browseTopicsBackButton,
          browseTopicsCategoriesList, binding_browseTopicsLoader, browseTopicsScrollView);
    }
    // The exception text carries the missing view's full resource name, built from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
