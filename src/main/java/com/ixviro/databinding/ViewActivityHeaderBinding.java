/*
 * Collects the header's back button, add button, icon, title text and view1 after inflating a
 * merge layout into the caller's container. inflate adds the children to that container and binds
 * against it, so getRoot is the container. bind fails fast on the first absent child.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

/**
 * Binding for the <merge> layout R.layout.view_activity_header, the children of AddActivityHeader.
 */
public final class ViewActivityHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BackButtonView btnBack;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView tvHeader;

  /**
   * Typed only as View, so the lookup accepts any view class carrying R.id.view1.
   */
  @NonNull
  public final View view1;

  private ViewActivityHeaderBinding(@NonNull View rootView, @NonNull BackButtonView btnBack,
      @NonNull Button buttonAdd, @NonNull AppCompatImageView icon, @NonNull TextView tvHeader,
      @NonNull View view1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttonAdd = buttonAdd;
    this.icon = icon;
    this.tvHeader = tvHeader;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_activity_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewActivityHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being searched. When a lookup fails, the break leaves it set; for example, a
    // missing tvHeader gives a message naming R.id.tvHeader, and view1 is not looked up.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The generic lookup is cast to the assignment type, so a child with this id that is not a
      // BackButtonView fails with ClassCastException instead of the missing-view exception.
      BackButtonView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ViewActivityHeaderBinding(rootView, btnBack, buttonAdd, icon, tvHeader, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
