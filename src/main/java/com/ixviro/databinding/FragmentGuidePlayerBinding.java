/*
 * Binds the fragment_guide_player layout, rooted at a ConstraintLayout, to six child views: three
 * ImageViews, a FrameLayout, a Guideline and a ViewPager2. Callers get an instance through inflate
 * or bind, and bind resolves ids in declaration order, constructing the holder only after all six
 * are non-null. The first missing id aborts binding with a NullPointerException that names it.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixviro.R;

public final class FragmentGuidePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guidePlayerCloseButton;

  @NonNull
  public final ImageView guidePlayerDisplayControlsButton;

  @NonNull
  public final ImageView guidePlayerDisplayTextButton;

  @NonNull
  public final FrameLayout guidePlayerProgressLayout;

  /**
   * A Guideline is a View subclass in ConstraintLayout, so it is found by id like the other
   * children even though it is a layout helper rather than visible content.
   */
  @NonNull
  public final Guideline guidePlayerTopInsetGuideline;

  @NonNull
  public final ViewPager2 guidePlayerViewPager;

  /**
   * Private; instances come only from bind once every lookup has passed.
   */
  private FragmentGuidePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guidePlayerCloseButton,
      @NonNull ImageView guidePlayerDisplayControlsButton,
      @NonNull ImageView guidePlayerDisplayTextButton,
      @NonNull FrameLayout guidePlayerProgressLayout,
      @NonNull Guideline guidePlayerTopInsetGuideline, @NonNull ViewPager2 guidePlayerViewPager) {
    this.rootView = rootView;
    this.guidePlayerCloseButton = guidePlayerCloseButton;
    this.guidePlayerDisplayControlsButton = guidePlayerDisplayControlsButton;
    this.guidePlayerDisplayTextButton = guidePlayerDisplayTextButton;
    this.guidePlayerProgressLayout = guidePlayerProgressLayout;
    this.guidePlayerTopInsetGuideline = guidePlayerTopInsetGuideline;
    this.guidePlayerViewPager = guidePlayerViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so attachment happens only through the addView below; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_guide_player, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidePlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the constructor and falls through to the throw, with id left
    // at the failing lookup.
    missingId: {
      id = R.id.guidePlayerCloseButton;
      ImageView guidePlayerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerCloseButton == null) {
        break missingId;
      }

      id = R.id.guidePlayerDisplayControlsButton;
      ImageView guidePlayerDisplayControlsButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerDisplayControlsButton == null) {
        break missingId;
      }

      id = R.id.guidePlayerDisplayTextButton;
      ImageView guidePlayerDisplayTextButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerDisplayTextButton == null) {
        break missingId;
      }

      id = R.id.guidePlayerProgressLayout;
      FrameLayout guidePlayerProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerProgressLayout == null) {
        break missingId;
      }

      // If the guideline is absent, id stays at R.id.guidePlayerTopInsetGuideline and that name
      // appears in the message, even though the three buttons and progress layout were found.
      id = R.id.guidePlayerTopInsetGuideline;
      Guideline guidePlayerTopInsetGuideline = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerTopInsetGuideline == null) {
        break missingId;
      }

      id = R.id.guidePlayerViewPager;
      ViewPager2 guidePlayerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new FragmentGuidePlayerBinding((ConstraintLayout) rootView, guidePlayerCloseButton,
          guidePlayerDisplayControlsButton, guidePlayerDisplayTextButton, guidePlayerProgressLayout,
          guidePlayerTopInsetGuideline, guidePlayerViewPager);
    }
    // getResourceName maps the numeric id to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
