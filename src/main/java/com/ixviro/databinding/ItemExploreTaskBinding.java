/*
 * Binds a task card layout: a MaterialCardView root with a button, an image and four text views
 * for duration, name, summary and title. inflate creates the tree and passes the root to bind.
 * bind looks up the six children in a fixed order and builds the binding only when all are
 * present. A missing one ends the process with a NullPointerException that names it.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixviro.R;

/**
 * Holds the views of R.layout.item_explore_task.
 */
public final class ItemExploreTaskBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as Button. A view with this id of an unrelated type would fail with ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final Button exploreTaskButton;

  @NonNull
  public final TextView exploreTaskDuration;

  @NonNull
  public final ImageView exploreTaskImage;

  @NonNull
  public final TextView exploreTaskName;

  @NonNull
  public final TextView exploreTaskSummary;

  @NonNull
  public final TextView exploreTaskTitle;

  private ItemExploreTaskBinding(@NonNull MaterialCardView rootView, @NonNull Button exploreTaskButton, @NonNull TextView exploreTaskDuration, @NonNull ImageView exploreTaskImage, @NonNull TextView exploreTaskName, @NonNull TextView exploreTaskSummary, @NonNull TextView exploreTaskTitle) {
    this.rootView = rootView;
    this.exploreTaskButton = exploreTaskButton;
    this.exploreTaskDuration = exploreTaskDuration;
    this.exploreTaskImage = exploreTaskImage;
    this.exploreTaskName = exploreTaskName;
    this.exploreTaskSummary = exploreTaskSummary;
    this.exploreTaskTitle = exploreTaskTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the card, not the parent, is returned for bind to cast, and the
    // layout params still match parent.
    View root = inflater.inflate(R.layout.item_explore_task, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so the break leaves the failed id behind. If
    // exploreTaskButton is missing, no other child is looked up at all.
    missingId: {
      id = R.id.exploreTaskButton;
      Button exploreTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreTaskButton == null) {
        break missingId;
      }

      id = R.id.exploreTaskDuration;
      TextView exploreTaskDuration = ViewBindings.findChildViewById(rootView, id);
      if (exploreTaskDuration == null) {
        break missingId;
      }

      id = R.id.exploreTaskImage;
      ImageView exploreTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (exploreTaskImage == null) {
        break missingId;
      }

      id = R.id.exploreTaskName;
      TextView exploreTaskName = ViewBindings.findChildViewById(rootView, id);
      if (exploreTaskName == null) {
        break missingId;
      }

      id = R.id.exploreTaskSummary;
      TextView exploreTaskSummary = ViewBindings.findChildViewById(rootView, id);
      if (exploreTaskSummary == null) {
        break missingId;
      }

      id = R.id.exploreTaskTitle;
      TextView exploreTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreTaskTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so no field is null.
      return new ItemExploreTaskBinding((MaterialCardView) rootView, exploreTaskButton, exploreTaskDuration, exploreTaskImage, exploreTaskName, exploreTaskSummary, exploreTaskTitle);
    }
    // Only the first missing view is reported; fixing it can expose the next one on the following
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
