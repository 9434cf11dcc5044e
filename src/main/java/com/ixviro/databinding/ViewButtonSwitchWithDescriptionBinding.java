/*
 * Inflates a merge layout into a caller's container and binds its switch, description and title
 * into final fields. bind searches them in the order btnSwitch, tvDescription, tvTitle and throws
 * on the first absent one, so a returned binding always has all three set. Its root is the
 * container that inflate received.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_button_switch_with_description, the children of
 * ButtonSwitchWithDescription.
 */
public final class ViewButtonSwitchWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A SwitchCompat from AppCompat. A child with this id but of another class fails with
   * ClassCastException when assigned in bind.
   */
  @NonNull
  public final SwitchCompat btnSwitch;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ViewButtonSwitchWithDescriptionBinding(@NonNull View rootView,
      @NonNull SwitchCompat btnSwitch, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonSwitchWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_button_switch_with_description, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonSwitchWithDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, with id naming that
    // view. For example, a missing tvDescription reports R.id.tvDescription, and tvTitle is not
    // searched.
    missingId: {
      id = R.id.btnSwitch;
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewButtonSwitchWithDescriptionBinding(rootView, btnSwitch, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
