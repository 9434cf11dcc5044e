/*
 * Binds the view_bottom_white_grad layout: a ConstraintLayout root with one required child,
 * whiteBg, held as a plain View. With a single lookup, bind checks it directly instead of using a
 * labelled block. When whiteBg is absent, it throws a NullPointerException that names that id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class ViewBottomWhiteGradBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View whiteBg;

  private ViewBottomWhiteGradBinding(@NonNull ConstraintLayout rootView, @NonNull View whiteBg) {
    this.rootView = rootView;
    this.whiteBg = whiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomWhiteGradBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomWhiteGradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_bottom_white_grad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomWhiteGradBinding bind(@NonNull View rootView) {
    View whiteBg = ViewBindings.findChildViewById(rootView, R.id.whiteBg);
    if (whiteBg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.whiteBg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ConstraintLayout.
    return new ViewBottomWhiteGradBinding((ConstraintLayout) rootView, whiteBg);
  }
}
