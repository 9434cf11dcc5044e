/*
 * Binds the fragment_add_exercise_activity layout to ten typed fields under a ConstraintLayout
 * root. inflate builds the tree without attaching it, adds it to parent only when asked, and
 * passes the root to bind. bind looks up each view by id in order and stops at the first one not
 * found with a NullPointerException naming it. A binding that bind returns has every field set,
 * and the fields are final.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;
import com.ixviro.presentation.custom.widget.SearchView;

public final class FragmentAddExerciseActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar addExerciseActivityProgress;

  @NonNull
  public final BackButtonView btnBack;

  @NonNull
  public final AppCompatImageView buttonClose;

  /**
   * A ConstraintLayout nested inside the root, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView info;

  @NonNull
  public final RecyclerView rvExercises;

  /**
   * The type is the app's SearchView from the custom widget package, as the import shows, not
   * android.widget.SearchView.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final View view;

  /**
   * Called only from bind, after all ten lookups succeeded.
   */
  private FragmentAddExerciseActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar addExerciseActivityProgress, @NonNull BackButtonView btnBack,
      @NonNull AppCompatImageView buttonClose, @NonNull ConstraintLayout header,
      @NonNull TextView info, @NonNull RecyclerView rvExercises, @NonNull SearchView searchView,
      @NonNull TextView tvHeader, @NonNull TextView tvNoResults, @NonNull View view) {
    this.rootView = rootView;
    this.addExerciseActivityProgress = addExerciseActivityProgress;
    this.btnBack = btnBack;
    this.buttonClose = buttonClose;
    this.header = header;
    this.info = info;
    this.rvExercises = rvExercises;
    this.searchView = searchView;
    this.tvHeader = tvHeader;
    this.tvNoResults = tvNoResults;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddExerciseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddExerciseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_exercise_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddExerciseActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Order decides the report: with btnBack and tvNoResults both absent, the break comes at
      // btnBack and the message names it.
      id = R.id.addExerciseActivityProgress;
      ProgressBar addExerciseActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseActivityProgress == null) {
        break missingId;
      }

      id = R.id.btnBack;
      BackButtonView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.rvExercises;
      RecyclerView rvExercises = ViewBindings.findChildViewById(rootView, id);
      if (rvExercises == null) {
        break missingId;
      }

      // The resource id is search_view while the field is searchView. A missing view is reported
      // under the search_view name, and renaming the id in the layout must be matched here.
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNoResults;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentAddExerciseActivityBinding((ConstraintLayout) rootView,
          addExerciseActivityProgress, btnBack, buttonClose, header, info, rvExercises, searchView,
          tvHeader, tvNoResults, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
