/*
 * Binds three TextViews, amPm, hour and minute, which the merge layout adds directly into a host.
 * inflate requires that host: it adds the children to it and binds with the host as root. bind
 * alone serves a host that already holds them. The first id bind cannot find is named in a
 * NullPointerException.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_time, the children of TimeView.
 */
public final class ViewTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView amPm;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView minute;

  /**
   * Private, so the three text fields are set only after bind has found each of them.
   */
  private ViewTimeBinding(@NonNull View rootView, @NonNull TextView amPm, @NonNull TextView hour,
      @NonNull TextView minute) {
    this.rootView = rootView;
    this.amPm = amPm;
    this.hour = hour;
    this.minute = minute;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is caught here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_time, parent);
    // The host is bound since the merged TextViews now live inside it.
    return bind(parent);
  }

  @NonNull
  public static ViewTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go amPm, hour, minute; if amPm is absent, the message names amPm whatever the state
    // of the others.
    missingId: {
      id = R.id.amPm;
      TextView amPm = ViewBindings.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      return new ViewTimeBinding(rootView, amPm, hour, minute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
