/*
 * Wraps the inflated day cell: a FrameLayout root holding a marker View and a TextView, each
 * looked up once by id so callers can read them as fields. Both inflate overloads build the tree
 * and hand its root to bind. bind checks that both views exist and throws naming the first absent
 * id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for R.layout.view_day_picker_day, one day of a DayPickerView month.
 */
public final class ViewDayPickerDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View marker;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind after both lookups have succeeded, which keeps every
   * field non-null.
   */
  private ViewDayPickerDayBinding(@NonNull FrameLayout rootView, @NonNull View marker,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.marker = marker;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayPickerDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayPickerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params.
    // Adding to parent happens separately below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_day_picker_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayPickerDayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on break id holds the first view that is missing. For example,
    // with marker found and textView absent, the message ends in id/textView.
    missingId: {
      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ViewDayPickerDayBinding((FrameLayout) rootView, marker, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
