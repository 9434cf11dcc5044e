/*
 * Exposes the tip card's five views under a ConstraintLayout root: an AppCompatImageView, two
 * MaterialButtons (nextTip and source), a MaterialTextView and a TextView. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the five ids in a fixed order and
 * throws a NullPointerException naming the first absent one, so a returned binding holds all five
 * views.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixviro.R;

/**
 * Binding for R.layout.view_tip, the content of TipView.
 */
public final class ViewTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialButton nextTip;

  @NonNull
  public final MaterialButton source;

  @NonNull
  public final MaterialTextView textTip;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private ViewTipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull MaterialButton nextTip, @NonNull MaterialButton source,
      @NonNull MaterialTextView textTip, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.nextTip = nextTip;
    this.source = source;
    this.textTip = textTip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The separate addView below runs when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipBinding bind(@NonNull View rootView) {
    int id;
    // Order is icon, nextTip, source, textTip, title. For example, with source and title both
    // missing, the message names only source, because lookup stops there.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nextTip;
      MaterialButton nextTip = ViewBindings.findChildViewById(rootView, id);
      if (nextTip == null) {
        break missingId;
      }

      id = R.id.source;
      MaterialButton source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.textTip;
      MaterialTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewTipBinding((ConstraintLayout) rootView, icon, nextTip, source, textTip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
