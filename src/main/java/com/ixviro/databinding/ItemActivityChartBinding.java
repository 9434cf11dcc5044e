/*
 * Binds the item_activity_chart layout, whose root is a CardView, to a binding that exposes that
 * card and its icon. bind casts the root first and then looks up only the icon by id, throwing a
 * NullPointerException with the icon's resource name if it is absent.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class ItemActivityChartBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView; it is the root itself cast in bind, not a separately
   * found child.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView icon;

  private ItemActivityChartBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters; attaching happens below, and only
    // when asked for.
    View root = inflater.inflate(R.layout.item_activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityChartBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView throws a
    // ClassCastException even if the icon exists.
    CardView card = (CardView) rootView;

    // The only id checked is the icon's, so when the exception below is thrown it always names
    // that id.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemActivityChartBinding((CardView) rootView, card, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
