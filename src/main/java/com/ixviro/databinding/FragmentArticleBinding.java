/*
 * Binds the fragment_article layout, a FrameLayout root, to twelve typed fields, one of which
 * wraps an included loader layout in its own LayoutLoaderBinding. inflate builds the tree and
 * hands the root to bind, which resolves each id in a fixed order. The first failed lookup ends
 * bind with a NullPointerException naming that id, so a returned binding has every field set. The
 * fields are final and assigned once in the private constructor, which only bind calls.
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

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView, not a Button; the lookup in bind uses the same type.
   */
  @NonNull
  public final TextView articleBackButton;

  @NonNull
  public final TextView articleDuration;

  @NonNull
  public final ImageView articleImage;

  /**
   * TextWebView is the app's own class from the custom widget package.
   */
  @NonNull
  public final TextWebView articleIntro;

  /**
   * Holds the nested binding built from the view at articleLoader, not that view itself; reach the
   * loader's views through it.
   */
  @NonNull
  public final LayoutLoaderBinding articleLoader;

  /**
   * This and the next two fields are all LinearLayout, so bind would accept them even if their ids
   * were swapped in the layout; only the id tells them apart.
   */
  @NonNull
  public final LinearLayout articleRelatedGuideContainer;

  @NonNull
  public final LinearLayout articleRelatedGuides;

  @NonNull
  public final LinearLayout articleRelatedTopics;

  @NonNull
  public final TextView articleRelatedTopicsText;

  /**
   * bind requires a ScrollView at this id; a view of another class there throws
   * ClassCastException.
   */
  @NonNull
  public final ScrollView articleScrollView;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView articleTopicTitle;

  private FragmentArticleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView articleBackButton, @NonNull TextView articleDuration,
      @NonNull ImageView articleImage, @NonNull TextWebView articleIntro,
      @NonNull LayoutLoaderBinding articleLoader,
      @NonNull LinearLayout articleRelatedGuideContainer,
      @NonNull LinearLayout articleRelatedGuides, @NonNull LinearLayout articleRelatedTopics,
      @NonNull TextView articleRelatedTopicsText, @NonNull ScrollView articleScrollView,
      @NonNull TextView articleTitle, @NonNull TextView articleTopicTitle) {
    this.rootView = rootView;
    this.articleBackButton = articleBackButton;
    this.articleDuration = articleDuration;
    this.articleImage = articleImage;
    this.articleIntro = articleIntro;
    this.articleLoader = articleLoader;
    this.articleRelatedGuideContainer = articleRelatedGuideContainer;
    this.articleRelatedGuides = articleRelatedGuides;
    this.articleRelatedTopics = articleRelatedTopics;
    this.articleRelatedTopicsText = articleRelatedTopicsText;
    this.articleScrollView = articleScrollView;
    this.articleTitle = articleTitle;
    this.articleTopicTitle = articleTopicTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root, which bind needs, rather than
    // parent; attaching follows only on request.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Order decides the report: with articleDuration and articleTitle both absent, the break
      // comes at articleDuration and the message names it.
      id = R.id.articleBackButton;
      TextView articleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (articleBackButton == null) {
        break missingId;
      }

      id = R.id.articleDuration;
      TextView articleDuration = ViewBindings.findChildViewById(rootView, id);
      if (articleDuration == null) {
        break missingId;
      }

      id = R.id.articleImage;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.articleIntro;
      TextWebView articleIntro = ViewBindings.findChildViewById(rootView, id);
      if (articleIntro == null) {
        break missingId;
      }

      id = R.id.articleLoader;
      // Stays a plain View, since only the nested binding built from it is stored.
      View articleLoader = ViewBindings.findChildViewById(rootView, id);
      if (articleLoader == null) {
        break missingId;
      }
      // LayoutLoaderBinding.bind runs before the remaining lookups, so anything it throws surfaces
      // ahead of a missing articleRelatedGuideContainer or any later id.
      LayoutLoaderBinding binding_articleLoader = LayoutLoaderBinding.bind(articleLoader);

      id = R.id.articleRelatedGuideContainer;
      LinearLayout articleRelatedGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleRelatedGuideContainer == null) {
        break missingId;
      }

      id = R.id.articleRelatedGuides;
      LinearLayout articleRelatedGuides = ViewBindings.findChildViewById(rootView, id);
      if (articleRelatedGuides == null) {
        break missingId;
      }

      id = R.id.articleRelatedTopics;
      LinearLayout articleRelatedTopics = ViewBindings.findChildViewById(rootView, id);
      if (articleRelatedTopics == null) {
        break missingId;
      }

      id = R.id.articleRelatedTopicsText;
      TextView articleRelatedTopicsText = ViewBindings.findChildViewById(rootView, id);
      if (articleRelatedTopicsText == null) {
        break missingId;
      }

      id = R.id.articleScrollView;
      ScrollView articleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (articleScrollView == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.articleTopicTitle;
      TextView articleTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTopicTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after every lookup has
      // succeeded.
      return new FragmentArticleBinding((FrameLayout) rootView, articleBackButton, articleDuration,
          articleImage, articleIntro, binding_articleLoader, articleRelatedGuideContainer,
          articleRelatedGuides, articleRelatedTopics, articleRelatedTopicsText, articleScrollView,
          articleTitle, articleTopicTitle);
    }
    // The message ends with the package:type/entry name, for example
    // "com.ixviro:id/articleTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
