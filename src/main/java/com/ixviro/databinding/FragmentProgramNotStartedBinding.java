/*
 * Holds typed references to eight views of the program-not-started layout: one Guideline and seven
 * TextViews under a ConstraintLayout root. inflate builds the hierarchy and passes its root to
 * bind. bind looks each child up in declaration order and builds the instance only when all eight
 * are present. The fields are final and set once by the private constructor.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentProgramNotStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is still a view found by id, so if it is missing, binding aborts just as it would
   * for a TextView.
   */
  @NonNull
  public final Guideline center;

  /**
   * These seven fields share the TextView type, so swapping ids between them in the layout would
   * not fail here but would route text to the wrong view.
   */
  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvTitle;

  private FragmentProgramNotStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline center, @NonNull TextView tvDays, @NonNull TextView tvDescription1,
      @NonNull TextView tvDescription2, @NonNull TextView tvHours, @NonNull TextView tvMinutes,
      @NonNull TextView tvSeconds, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.center = center;
    this.tvDays = tvDays;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramNotStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramNotStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, and the separate addView keeps attaching
    // under this method's control.
    View root = inflater.inflate(R.layout.fragment_program_not_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramNotStartedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Eight lookups run in sequence, and each one overwrites id before searching. For example, if
    // center and the three fields after it are found but tvHours is not, the break leaves id as
    // R.id.tvHours and the four earlier views are discarded.
    missingId: {
      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvDescription1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root must be a ConstraintLayout
      // for the cast.
      return new FragmentProgramNotStartedBinding((ConstraintLayout) rootView, center, tvDays,
          tvDescription1, tvDescription2, tvHours, tvMinutes, tvSeconds, tvTitle);
    }
    // Converts the stored id to its resource name so the exception identifies the missing view by
    // name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
