/*
 * Binds the fragment_calendar layout: a ConstraintLayout root holding bClose, a DayPickerView,
 * tvMonth, tvYear and a plain view. inflate creates the tree and bind looks up each child in turn.
 * bind returns a binding with every field set, or throws naming the first missing id. No included
 * layout is wrapped here, so every field is a direct view reference.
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
import com.ixviro.presentation.custom.widget.picker.DayPickerView;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bClose;

  /**
   * Typed as the project's DayPickerView; findChildViewById is generic, so a layout element of a
   * different class under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final DayPickerView calendar;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  /**
   * Declared as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind creates instances once all five children have been found.
   */
  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bClose, @NonNull DayPickerView calendar,
      @NonNull TextView tvMonth, @NonNull TextView tvYear, @NonNull View view) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.calendar = calendar;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so bind receives the layout root. parent only affects layout
    // params. attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Children are resolved in declaration order with id updated first. For example, a missing
      // tvYear is reported only after bClose, calendar and tvMonth were all found.
      id = R.id.bClose;
      AppCompatImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.calendar;
      DayPickerView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise the cast throws ClassCastException after all
      // five lookups passed.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, bClose, calendar, tvMonth,
          tvYear, view);
    }
    // Builds the full resource name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
