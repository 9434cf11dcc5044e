/*
 * Wraps the LinearLayout root of a layout that exposes no child views. bind therefore does no
 * lookups; it only checks and casts its argument.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Typed references to the views of R.layout.view_add_friend, all non-null after bind.
 */
public final class ViewAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewAddFriendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call; the addView below does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddFriendBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard. A null argument fails with the message
    // "rootView", and a root that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewAddFriendBinding((LinearLayout) rootView);
  }
}

