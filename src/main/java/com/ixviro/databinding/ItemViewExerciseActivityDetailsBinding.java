/*
 * Binds item_view_exercise_activity_details, holding its ConstraintLayout root, a delete image, an
 * ActivityDetailsImageView and a text view. inflate creates the layout and passes it to bind,
 * which checks the three ids in order and either builds the binding or throws with the first
 * missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.ActivityDetailsImageView;

/**
 * Typed references for the row of the day's exercises: their icon, the exercises and delete.
 */
public final class ItemViewExerciseActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final ActivityDetailsImageView imageView;

  @NonNull
  public final TextView textView;

  private ItemViewExerciseActivityDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnDelete, @NonNull ActivityDetailsImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewExerciseActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params. attachToParent true needs a non-null parent because
   * addView is called on it.
   */
  @NonNull
  public static ItemViewExerciseActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_exercise_activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewExerciseActivityDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDelete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imageView;
      // findChildViewById is generic, so the result is checked against ActivityDetailsImageView at
      // this assignment. A view of another class under this id throws ClassCastException here
      // rather than returning null.
      ActivityDetailsImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemViewExerciseActivityDetailsBinding((ConstraintLayout) rootView, btnDelete, imageView, textView);
    }
    // Example: if imageView is absent, btnDelete is found, id is then set to R.id.imageView, the
    // lookup returns null, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
