/*
 * Binds the fragment_activity_log layout to seven typed fields under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind, which finds each view by id in a fixed
 * order and hands them to the private constructor. The first id not found stops bind with a
 * NullPointerException naming it, so a returned instance has every field set.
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

public final class FragmentActivityLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as the custom BeWellSwipeRefreshLayout type, so callers reach it without a cast; the
   * lookup in bind uses the same type.
   */
  @NonNull
  public final BeWellSwipeRefreshLayout activityLogSwipeRefreshLayout;

  @NonNull
  public final AppCompatImageView bAddNew;

  /**
   * btnBack is a TextView in this layout, unlike the BackButtonView bound to the same id in the
   * activity details binding.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final AppCompatImageView buttonCalendar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view;

  private FragmentActivityLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeWellSwipeRefreshLayout activityLogSwipeRefreshLayout,
      @NonNull AppCompatImageView bAddNew, @NonNull TextView btnBack,
      @NonNull AppCompatImageView buttonCalendar, @NonNull TextView header,
      @NonNull RecyclerView recyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.activityLogSwipeRefreshLayout = activityLogSwipeRefreshLayout;
    this.bAddNew = bAddNew;
    this.btnBack = btnBack;
    this.buttonCalendar = buttonCalendar;
    this.header = header;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs. Attaching
    // happens below only if attachToParent is true, and that case then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this order, so with bAddNew and recyclerView both absent the break happens
      // at bAddNew and the message names it.
      id = R.id.activityLogSwipeRefreshLayout;
      BeWellSwipeRefreshLayout activityLogSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLogSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.bAddNew;
      AppCompatImageView bAddNew = ViewBindings.findChildViewById(rootView, id);
      if (bAddNew == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttonCalendar;
      AppCompatImageView buttonCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalendar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new FragmentActivityLogBinding((ConstraintLayout) rootView,
          activityLogSwipeRefreshLayout, bAddNew, btnBack, buttonCalendar, header, recyclerView,
          view);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
