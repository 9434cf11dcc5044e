/*
 * Provides typed references to the views of the fragment_news layout, whose root is a
 * ConstraintLayout. inflate builds the tree from that layout and passes the root to bind, which
 * can also be called on a tree that already exists. bind finds six required descendants by ID in a
 * fixed order and builds the binding only when every one is present. The first missing ID stops
 * the search and is reported by name in a NullPointerException.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BeWellSwipeRefreshLayout;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SegmentedButton btnEveryone;

  @NonNull
  public final SegmentedButton btnFriends;

  @NonNull
  public final LinearLayout layoutNoFriends;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SegmentedButtonGroup segmentedButtonFragmentNews;

  /**
   * The app's BeWellSwipeRefreshLayout is found as a descendant, not used as the root.
   */
  @NonNull
  public final BeWellSwipeRefreshLayout swipeRefreshLayout;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentedButton btnEveryone, @NonNull SegmentedButton btnFriends,
      @NonNull LinearLayout layoutNoFriends, @NonNull RecyclerView rvNews,
      @NonNull SegmentedButtonGroup segmentedButtonFragmentNews,
      @NonNull BeWellSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnEveryone = btnEveryone;
    this.btnFriends = btnFriends;
    this.layoutNoFriends = layoutNoFriends;
    this.rvNews = rvNews;
    this.segmentedButtonFragmentNews = segmentedButtonFragmentNews;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the returned view is the layout root, which bind needs;
    // passing the parent still yields matching layout params.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnEveryone;
      SegmentedButton btnEveryone = ViewBindings.findChildViewById(rootView, id);
      if (btnEveryone == null) {
        break missingId;
      }

      id = R.id.btnFriends;
      SegmentedButton btnFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnFriends == null) {
        break missingId;
      }

      id = R.id.layoutNoFriends;
      LinearLayout layoutNoFriends = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoFriends == null) {
        break missingId;
      }

      id = R.id.rvNews;
      // bind sets no adapter; it only stores the view that it found.
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.segmentedButtonFragmentNews;
      SegmentedButtonGroup segmentedButtonFragmentNews = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonFragmentNews == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      BeWellSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so the constructor never receives null.
      return new FragmentNewsBinding((ConstraintLayout) rootView, btnEveryone, btnFriends,
          layoutNoFriends, rvNews, segmentedButtonFragmentNews, swipeRefreshLayout);
    }
    // id still holds the ID that failed; if the news list were absent, the message would end with
    // package:id/rvNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
