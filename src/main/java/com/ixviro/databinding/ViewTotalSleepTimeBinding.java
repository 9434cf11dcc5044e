/*
 * Binds the four children that the merge layout puts straight into a host: a LinearLayout
 * container, two TimeViews for the into-bed and out-of-bed times, and a TextView for the total.
 * inflate needs that host; it adds the children to it and binds with the host as root, and bind
 * alone serves a host already holding them. Lookups stop at the first absent id, which is named in
 * a NullPointerException.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.TimeView;

/**
 * Binding for the <merge> layout R.layout.view_total_sleep_time, the children of TotalSleepTimeView.
 */
public final class ViewTotalSleepTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final TimeView intoBedTime;

  @NonNull
  public final TimeView outBedTime;

  @NonNull
  public final TextView totalTime;

  /**
   * Private; bind calls it only after all four views have been found.
   */
  private ViewTotalSleepTimeBinding(@NonNull View rootView, @NonNull LinearLayout editContainer,
      @NonNull TimeView intoBedTime, @NonNull TimeView outBedTime, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.editContainer = editContainer;
    this.intoBedTime = intoBedTime;
    this.outBedTime = outBedTime;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTotalSleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so null is rejected here with a named
    // exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_total_sleep_time, parent);
    // parent is bound because the merged children were added into it.
    return bind(parent);
  }

  @NonNull
  public static ViewTotalSleepTimeBinding bind(@NonNull View rootView) {
    int id;
    // Order is editContainer, intoBedTime, outBedTime, totalTime; the id variable holds whichever
    // lookup failed first.
    missingId: {
      id = R.id.editContainer;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.intoBedTime;
      TimeView intoBedTime = ViewBindings.findChildViewById(rootView, id);
      if (intoBedTime == null) {
        break missingId;
      }

      id = R.id.outBedTime;
      TimeView outBedTime = ViewBindings.findChildViewById(rootView, id);
      if (outBedTime == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // No cast is made, since the root is whatever host was passed.
      return new ViewTotalSleepTimeBinding(rootView, editContainer, intoBedTime, outBedTime,
          totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
