/*
 * Holds typed references to the notification layout's five child views so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind resolves the children by id in a fixed order and calls the private constructor only once
 * every lookup has succeeded.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BeWellSwipeRefreshLayout;

public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bClose;

  @NonNull
  public final TextView header;

  @NonNull
  public final BeWellSwipeRefreshLayout notificationRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bClose, @NonNull TextView header,
      @NonNull BeWellSwipeRefreshLayout notificationRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.header = header;
    this.notificationRefreshLayout = notificationRefreshLayout;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view, and attaching is done separately below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out of this block with id still holding that view's resource.
    // For example, if bClose and header are found but notificationRefreshLayout is not, id is
    // R.id.notificationRefreshLayout, and the two views already found are dropped.
    missingId: {
      id = R.id.bClose;
      AppCompatImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.notificationRefreshLayout;
      BeWellSwipeRefreshLayout notificationRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException rather than the missing-view exception.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, bClose, header,
          notificationRefreshLayout, recyclerView, view);
    }
    // Reached only through a break, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
