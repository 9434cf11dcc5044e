/*
 * Binds the fragment_friend_details layout, whose root is itself a BeWellSwipeRefreshLayout
 * containing one RecyclerView. bind casts the root and looks up that single child, and throws if
 * the child is missing. The inflate overloads create the tree and call bind.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BeWellSwipeRefreshLayout;

public final class FragmentFriendDetailsBinding implements ViewBinding {
  @NonNull
  private final BeWellSwipeRefreshLayout rootView;

  /**
   * The same object as rootView; the layout's root doubles as the refresh layout, so it needs no
   * ID lookup.
   */
  @NonNull
  public final BeWellSwipeRefreshLayout friendDetailsRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFriendDetailsBinding(@NonNull BeWellSwipeRefreshLayout rootView,
      @NonNull BeWellSwipeRefreshLayout friendDetailsRefreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.friendDetailsRefreshLayout = friendDetailsRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BeWellSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; it is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendDetailsBinding bind(@NonNull View rootView) {
    // A root of any other class throws ClassCastException here, before the RecyclerView is
    // searched for.
    BeWellSwipeRefreshLayout friendDetailsRefreshLayout = (BeWellSwipeRefreshLayout) rootView;

    int id;
    // Only one lookup is needed, so no labelled block is used; the check below throws directly.
    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root is passed twice, once as the root and once as friendDetailsRefreshLayout.
    return new FragmentFriendDetailsBinding((BeWellSwipeRefreshLayout) rootView,
        friendDetailsRefreshLayout, recyclerView);
  }
}
