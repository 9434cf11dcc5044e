/*
 * Inflates a merge layout into the caller's container and exposes its title TextView, binding
 * against the container so getRoot returns it.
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
 * Binding for the <merge> layout R.layout.view_back_button, the child of BackButtonView.
 */
public final class ViewBackButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found below the root by R.id.title. bind throws rather than leave this field null.
   */
  @NonNull
  public final TextView title;

  private ViewBackButtonBinding(@NonNull View rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because a merge layout has no root view of its own to inflate. A null
    // parent throws with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_back_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBackButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // A null result jumps past the constructor to the throw, with id still at R.id.title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewBackButtonBinding(rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
