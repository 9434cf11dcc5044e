/*
 * Binds the month friend details layout, whose FrameLayout root holds one required text view,
 * tvMonthActivity. inflate builds the tree and passes it to bind, which returns the binding or
 * throws naming the missing id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class ItemViewMonthFriendDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMonthActivity;

  private ItemViewMonthFriendDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMonthActivity) {
    this.rootView = rootView;
    this.tvMonthActivity = tvMonthActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMonthFriendDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMonthFriendDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_month_friend_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMonthFriendDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tvMonthActivity;
      TextView tvMonthActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthActivity == null) {
        break missingId;
      }

      // The FrameLayout cast succeeds only when rootView is this layout's root; any other root
      // type raises ClassCastException after the lookup.
      return new ItemViewMonthFriendDetailsBinding((FrameLayout) rootView, tvMonthActivity);
    }
    // Reached only through the break, with id still holding R.id.tvMonthActivity, so the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
