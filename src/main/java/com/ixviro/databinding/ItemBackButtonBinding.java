/*
 * Wraps a layout whose root is a single TextView, so bind needs no id lookups and only checks and
 * casts the root.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviro.R;

/**
 * Binding for R.layout.item_back_button, the back row at the top of a browse list. It binds no child views; the root is the TextView itself.
 */
public final class ItemBackButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemBackButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params; attaching with a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackButtonBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument an exception carrying the message "rootView"
    // instead of a bare failure later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the inflated root is not a TextView.
    return new ItemBackButtonBinding((TextView) rootView);
  }
}
