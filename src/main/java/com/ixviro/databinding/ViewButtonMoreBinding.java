/*
 * Binds the count text, its CardView and the label text of a merge layout inflated into the
 * caller's container. Lookups run in the order count, countCard, textView. The first absent one
 * aborts bind with its resource name, and only a full set builds the binding, whose root is the
 * container itself.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_button_more, the children of ButtonMore.
 */
public final class ViewButtonMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView count;

  /**
   * Declared as CardView, so a view with this id but of another class makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final CardView countCard;

  @NonNull
  public final TextView textView;

  private ViewButtonMoreBinding(@NonNull View rootView, @NonNull TextView count,
      @NonNull CardView countCard, @NonNull TextView textView) {
    this.rootView = rootView;
    this.count = count;
    this.countCard = countCard;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_button_more, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonMoreBinding bind(@NonNull View rootView) {
    // Updated before every lookup. For example, with count present and countCard missing, the
    // break leaves id at R.id.countCard and textView is never searched.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countCard;
      CardView countCard = ViewBindings.findChildViewById(rootView, id);
      if (countCard == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewButtonMoreBinding(rootView, count, countCard, textView);
    }
    // Converts the failed int id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
