/*
 * Inflates a merge layout into the caller's container and binds its back-to-current-month button
 * and ViewPager2. bind looks up the button first, then the pager, and throws on the first absent
 * one. getRoot returns the container.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_day_picker, the children of DayPickerView.
 */
public final class ViewDayPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonBackToCurrentMonth;

  /**
   * Typed as ViewPager2. A child with this id but of another class fails with ClassCastException
   * on assignment in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ViewDayPickerBinding(@NonNull View rootView, @NonNull Button buttonBackToCurrentMonth,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonBackToCurrentMonth = buttonBackToCurrentMonth;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent" before inflation, since a merge layout needs
    // a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_day_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDayPickerBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. For example, with the button present but no viewPager,
    // the message names R.id.viewPager.
    int id;
    missingId: {
      id = R.id.buttonBackToCurrentMonth;
      Button buttonBackToCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToCurrentMonth == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Constructed only after both lookups return non-null, so neither public field is ever null.
      return new ViewDayPickerBinding(rootView, buttonBackToCurrentMonth, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
