/*
 * Binds the strategy screen's layout: back button, title and duration texts, image, a TextWebView
 * intro, related-guide and related-topic containers, a scroll view, and a nested loader binding.
 * inflate produces the hierarchy from R.layout.fragment_strategy and passes its root to bind,
 * which looks up the twelve children in order and fails on the first one missing. The loader is
 * the one child wrapped in its own LayoutLoaderBinding, so callers reach its views through
 * strategyLoader rather than directly. getRoot returns the FrameLayout that heads the tree.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.TextWebView;

public final class FragmentStrategyBinding implements ViewBinding {
  /**
   * The FrameLayout at the top; unlike the public fields it is not looked up, only cast from the
   * view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView strategyBackButton;

  @NonNull
  public final TextView strategyDuration;

  @NonNull
  public final ImageView strategyImage;

  @NonNull
  public final TextWebView strategyIntro;

  /**
   * Holds a binding, not a View: the child found under the strategyLoader id becomes the root of
   * this nested LayoutLoaderBinding.
   */
  @NonNull
  public final LayoutLoaderBinding strategyLoader;

  @NonNull
  public final LinearLayout strategyRelatedGuideContainer;

  @NonNull
  public final LinearLayout strategyRelatedGuides;

  @NonNull
  public final LinearLayout strategyRelatedTopics;

  @NonNull
  public final TextView strategyRelatedTopicsText;

  /**
   * A descendant found by id, so it is a different object from the FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final ScrollView strategyScrollView;

  @NonNull
  public final TextView strategyTitle;

  @NonNull
  public final TextView strategyTopicTitle;

  /**
   * Only bind calls this; the loader arrives already bound, so this class never looks up its inner
   * views itself.
   */
  private FragmentStrategyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView strategyBackButton, @NonNull TextView strategyDuration,
      @NonNull ImageView strategyImage, @NonNull TextWebView strategyIntro,
      @NonNull LayoutLoaderBinding strategyLoader,
      @NonNull LinearLayout strategyRelatedGuideContainer,
      @NonNull LinearLayout strategyRelatedGuides,
      @NonNull LinearLayout strategyRelatedTopics,
      @NonNull TextView strategyRelatedTopicsText,
      @NonNull ScrollView strategyScrollView,
      @NonNull TextView strategyTitle, @NonNull TextView strategyTopicTitle) {
    this.rootView = rootView;
    this.strategyBackButton = strategyBackButton;
    this.strategyDuration = strategyDuration;
    this.strategyImage = strategyImage;
    this.strategyIntro = strategyIntro;
    this.strategyLoader = strategyLoader;
    this.strategyRelatedGuideContainer = strategyRelatedGuideContainer;
    this.strategyRelatedGuides = strategyRelatedGuides;
    this.strategyRelatedTopics = strategyRelatedTopics;
    this.strategyRelatedTopicsText = strategyRelatedTopicsText;
    this.strategyScrollView = strategyScrollView;
    this.strategyTitle = strategyTitle;
    this.strategyTopicTitle = strategyTopicTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; add getRoot() to a container
    // yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take that container's layout params without
    // attaching; the addView below attaches once and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so the error names whichever missing child comes first; with
   * strategyImage and strategyTitle both absent, the block breaks at strategyImage and the message
   * names it.
   */
  @NonNull
  public static FragmentStrategyBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.strategyBackButton;
      TextView strategyBackButton = ViewBindings.findChildViewById(rootView, id);
      if (strategyBackButton == null) {
        break missingId;
      }

      id = R.id.strategyDuration;
      TextView strategyDuration = ViewBindings.findChildViewById(rootView, id);
      if (strategyDuration == null) {
        break missingId;
      }

      id = R.id.strategyImage;
      ImageView strategyImage = ViewBindings.findChildViewById(rootView, id);
      if (strategyImage == null) {
        break missingId;
      }

      id = R.id.strategyIntro;
      TextWebView strategyIntro = ViewBindings.findChildViewById(rootView, id);
      if (strategyIntro == null) {
        break missingId;
      }

      id = R.id.strategyLoader;
      // Typed as plain View because the nested binding, not this class, decides what the included
      // layout's root must be.
      View strategyLoader = ViewBindings.findChildViewById(rootView, id);
      if (strategyLoader == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind receives a non-null view; any
      // failure inside it comes from LayoutLoaderBinding, not from the missing-id path here.
      LayoutLoaderBinding binding_strategyLoader = LayoutLoaderBinding.bind(strategyLoader);

      id = R.id.strategyRelatedGuideContainer;
      LinearLayout strategyRelatedGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (strategyRelatedGuideContainer == null) {
        break missingId;
      }

      id = R.id.strategyRelatedGuides;
      LinearLayout strategyRelatedGuides = ViewBindings.findChildViewById(rootView, id);
      if (strategyRelatedGuides == null) {
        break missingId;
      }

      id = R.id.strategyRelatedTopics;
      LinearLayout strategyRelatedTopics = ViewBindings.findChildViewById(rootView, id);
      if (strategyRelatedTopics == null) {
        break missingId;
      }

      id = R.id.strategyRelatedTopicsText;
      TextView strategyRelatedTopicsText = ViewBindings.findChildViewById(rootView, id);
      if (strategyRelatedTopicsText == null) {
        break missingId;
      }

      id = R.id.strategyScrollView;
      ScrollView strategyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (strategyScrollView == null) {
        break missingId;
      }

      id = R.id.strategyTitle;
      TextView strategyTitle = ViewBindings.findChildViewById(rootView, id);
      if (strategyTitle == null) {
        break missingId;
      }

      id = R.id.strategyTopicTitle;
      TextView strategyTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (strategyTopicTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException rather
      // than the missing-view message.
      return new FragmentStrategyBinding((FrameLayout) rootView, strategyBackButton,
          strategyDuration, strategyImage, strategyIntro, binding_strategyLoader,
          strategyRelatedGuideContainer, strategyRelatedGuides, strategyRelatedTopics,
          strategyRelatedTopicsText, strategyScrollView, strategyTitle, strategyTopicTitle);
    }
    // id still holds the failing child's id; getResourceName makes it readable, so a missing
    // loader yields a name ending in id/strategyLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
