/*
 * Inflates a merge layout into the caller's container and exposes its single TextView, with the
 * container as the binding root.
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
 * Binding for the <merge> layout R.layout.view_button_switch, the child of ButtonSwitch.
 */
public final class ViewButtonSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child that bind requires; if it is absent, bind throws instead of producing a
   * binding.
   */
  @NonNull
  public final TextView textView;

  private ViewButtonSwitchBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard: a null parent throws with the message "parent", because the @NonNull
    // annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_button_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      // On null, the labeled break skips construction, and id still holds R.id.textView for the
      // exception message.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewButtonSwitchBinding(rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
