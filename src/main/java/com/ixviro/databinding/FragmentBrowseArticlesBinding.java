/*
 * Binds the fragment_browse_articles layout: a FrameLayout root holding an article RecyclerView
 * and an included loader. inflate creates the tree and bind looks up both children. bind either
 * returns a fully populated binding or throws, naming the first id that is missing.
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

public final class FragmentBrowseArticlesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView browseArticlesList;

  /**
   * A nested binding for the included loader; its own views are reached through this object rather
   * than through a View field.
   */
  @NonNull
  public final LayoutLoaderBinding browseArticlesLoader;

  /**
   * Private; bind constructs it only after both lookups pass.
   */
  private FragmentBrowseArticlesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView browseArticlesList,
      @NonNull LayoutLoaderBinding browseArticlesLoader) {
    this.rootView = rootView;
    this.browseArticlesList = browseArticlesList;
    this.browseArticlesLoader = browseArticlesLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the layout root is returned; a given parent only shapes
    // layout params, and attachToParent requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_browse_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseArticlesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The list is checked first; if both children are absent, only the list's id is reported,
      // since id is overwritten just before each lookup.
      id = R.id.browseArticlesList;
      RecyclerView browseArticlesList = ViewBindings.findChildViewById(rootView, id);
      if (browseArticlesList == null) {
        break missingId;
      }

      id = R.id.browseArticlesLoader;
      View browseArticlesLoader = ViewBindings.findChildViewById(rootView, id);
      if (browseArticlesLoader == null) {
        break missingId;
      }
      // Binding the loader's root happens only after its lookup succeeded, so
      // LayoutLoaderBinding.bind never receives null from here.
      LayoutLoaderBinding binding_browseArticlesLoader = LayoutLoaderBinding.bind(browseArticlesLoader);

      // Requires the layout root to be a FrameLayout; otherwise ClassCastException follows.
      return new FragmentBrowseArticlesBinding((FrameLayout) rootView, browseArticlesList,
          binding_browseArticlesLoader);
    }
    // Reports the failed id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
