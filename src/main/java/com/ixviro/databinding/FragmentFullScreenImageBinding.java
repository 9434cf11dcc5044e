/*
 * Binds the fragment_full_screen_image layout: an image view, a progress bar and an error text
 * inside a ConstraintLayout root. The inflate overloads build that tree and pass its root to bind.
 * bind looks the three views up by ID and returns a binding only if all of them are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvError;

  /**
   * Private: only bind builds an instance, after checking that none of the three views is null.
   */
  private FragmentFullScreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull ProgressBar progress, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; parent, if given, only supplies the root's layout params, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for image, progress and tvError in that order and stops at the first one that is
   * absent.
   */
  @NonNull
  public static FragmentFullScreenImageBinding bind(@NonNull View rootView) {
    int id;
    // After a break, control skips the return with id still set to the ID that failed.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all three views are found.
      return new FragmentFullScreenImageBinding((ConstraintLayout) rootView, image, progress,
          tvError);
    }
    // For example, a missing tvError yields "Missing required view with ID:
    // com.ixviro:id/tvError".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so no binding is created when any view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
