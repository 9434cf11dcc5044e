/*
 * Binds the five children that the merge layout adds straight into a host ViewGroup: three
 * AppCompatImageViews (icon, minus, plus), a TextView (unit) and a MaterialTextView (value). A
 * merge layout has no root of its own, so there is no parent-free inflate. inflate adds the
 * children to the given host and binds against that host, which getRoot then returns. bind can
 * also be used alone on a host whose children are already in place.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_number_picker, the children of NumberPickerView.
 */
public final class ViewNumberPickerBinding implements ViewBinding {
  /**
   * This is the host passed to inflate or bind. It is typed as View because any container may
   * receive the merged children, so no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final TextView unit;

  @NonNull
  public final MaterialTextView value;

  private ViewNumberPickerBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView minus, @NonNull AppCompatImageView plus, @NonNull TextView unit,
      @NonNull MaterialTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.minus = minus;
    this.plus = plus;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check throws a NullPointerException naming
    // parent before inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_number_picker, parent);
    // The host is bound rather than the inflate result, since the merged children are found under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ViewNumberPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, minus, plus, unit, value; the first one missing is the id reported, and
    // later ones are not checked.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.minus;
      AppCompatImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ViewNumberPickerBinding(rootView, icon, minus, plus, unit, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
