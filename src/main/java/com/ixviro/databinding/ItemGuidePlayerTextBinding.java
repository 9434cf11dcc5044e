/*
 * Binds the text-player layout: a LinearLayout root holding a ViewPager2 for chapters and a linear
 * progress indicator. Both inflate overloads lead into bind, which finds the two children by id.
 * If either is absent, bind throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixviro.R;

public final class ItemGuidePlayerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 guidePlayerTextChapters;

  @NonNull
  public final LinearProgressIndicator guidePlayerTextProgress;

  /**
   * Assigned the root itself in bind, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout guidePlayerTextRoot;

  private ItemGuidePlayerTextBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 guidePlayerTextChapters,
      @NonNull LinearProgressIndicator guidePlayerTextProgress,
      @NonNull LinearLayout guidePlayerTextRoot) {
    this.rootView = rootView;
    this.guidePlayerTextChapters = guidePlayerTextChapters;
    this.guidePlayerTextProgress = guidePlayerTextProgress;
    this.guidePlayerTextRoot = guidePlayerTextRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidePlayerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePlayerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand below, so the root is returned rather than the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guide_player_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePlayerTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // The pager is searched before the progress bar, so when both are absent the error names
    // guidePlayerTextChapters.
    missingId: {
      id = R.id.guidePlayerTextChapters;
      ViewPager2 guidePlayerTextChapters = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerTextChapters == null) {
        break missingId;
      }

      id = R.id.guidePlayerTextProgress;
      LinearProgressIndicator guidePlayerTextProgress = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerTextProgress == null) {
        break missingId;
      }

      // Cast, not looked up; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout guidePlayerTextRoot = (LinearLayout) rootView;

      return new ItemGuidePlayerTextBinding((LinearLayout) rootView, guidePlayerTextChapters,
          guidePlayerTextProgress, guidePlayerTextRoot);
    }
    // id holds whichever lookup failed, so its resource name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
