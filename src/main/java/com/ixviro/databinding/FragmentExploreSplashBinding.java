/*
 * Wraps the explore splash layout, whose root is a LinearLayout and which refers to no child
 * views, so the binding holds only that root. inflate builds the tree from
 * R.layout.fragment_explore_splash and hands it to bind, which wraps it after a null check.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviro.R;

public final class FragmentExploreSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentExploreSplashBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreSplashBinding bind(@NonNull View rootView) {
    // No ids are looked up, so the only checks are this explicit null test and the cast below,
    // which throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentExploreSplashBinding((LinearLayout) rootView);
  }
}
