/*
 * Binds the fragment_app_rate layout, a FrameLayout root holding a Button and a StarsView. inflate
 * builds the tree and calls bind, which returns only when both views are found and otherwise
 * throws a NullPointerException naming the missing id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.StarsView;

public final class FragmentAppRateBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button rateAppLaterButton;

  @NonNull
  public final StarsView rateAppRating;

  private FragmentAppRateBinding(@NonNull FrameLayout rootView, @NonNull Button rateAppLaterButton,
      @NonNull StarsView rateAppRating) {
    this.rootView = rootView;
    this.rateAppLaterButton = rateAppLaterButton;
    this.rateAppRating = rateAppRating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root for bind instead of parent;
    // attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppRateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // rateAppLaterButton is looked up first, so if both views are missing the message names it,
      // not rateAppRating.
      id = R.id.rateAppLaterButton;
      Button rateAppLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (rateAppLaterButton == null) {
        break missingId;
      }

      id = R.id.rateAppRating;
      StarsView rateAppRating = ViewBindings.findChildViewById(rootView, id);
      if (rateAppRating == null) {
        break missingId;
      }

      return new FragmentAppRateBinding((FrameLayout) rootView, rateAppLaterButton, rateAppRating);
    }
    // Turns the int id into its resource name so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
