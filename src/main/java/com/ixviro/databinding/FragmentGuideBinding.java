/*
 * Binds the fragment_guide layout, rooted at a FrameLayout, to sixteen typed child views plus one
 * nested binding for the guideLoader view. Either inflate overload builds the tree and hands it to
 * bind, which looks up each id in order and calls the private constructor only after every lookup
 * succeeds. guideLoader breaks the direct-view pattern: it is found as a plain View and wrapped by
 * LayoutLoaderBinding.bind, so callers reach the loader through that object rather than a raw
 * view. A missing view makes bind throw with the first absent id's name.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.CompanionChipList;
import com.ixviro.presentation.custom.widget.TextWebView;

public final class FragmentGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to FrameLayout, so the layout's root must be
   * a FrameLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView guideBackButton;

  @NonNull
  public final CompanionChipList guideChaptersContainer;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView guideInfo;

  @NonNull
  public final TextWebView guideIntro;

  /**
   * Holds the nested LayoutLoaderBinding built from the guideLoader view, not the view itself.
   */
  @NonNull
  public final LayoutLoaderBinding guideLoader;

  @NonNull
  public final MaterialCardView guideNextGuideCard;

  @NonNull
  public final LinearLayout guideNextGuideContainer;

  @NonNull
  public final TextView guideNextGuideDuration;

  @NonNull
  public final ImageView guideNextGuideImage;

  @NonNull
  public final TextView guideNextGuideNumber;

  @NonNull
  public final TextView guideNextGuideTitle;

  @NonNull
  public final Button guidePlayButton;

  @NonNull
  public final Button guideReadButton;

  @NonNull
  public final ScrollView guideScrollView;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final TextView guideTopicTitle;

  /**
   * Private so the only way to get an instance is through bind, after its null checks.
   */
  private FragmentGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView guideBackButton,
      @NonNull CompanionChipList guideChaptersContainer, @NonNull ImageView guideImage,
      @NonNull TextView guideInfo, @NonNull TextWebView guideIntro,
      @NonNull LayoutLoaderBinding guideLoader, @NonNull MaterialCardView guideNextGuideCard,
      @NonNull LinearLayout guideNextGuideContainer, @NonNull TextView guideNextGuideDuration,
      @NonNull ImageView guideNextGuideImage, @NonNull TextView guideNextGuideNumber,
      @NonNull TextView guideNextGuideTitle, @NonNull Button guidePlayButton,
      @NonNull Button guideReadButton, @NonNull ScrollView guideScrollView,
      @NonNull TextView guideTitle, @NonNull TextView guideTopicTitle) {
    this.rootView = rootView;
    this.guideBackButton = guideBackButton;
    this.guideChaptersContainer = guideChaptersContainer;
    this.guideImage = guideImage;
    this.guideInfo = guideInfo;
    this.guideIntro = guideIntro;
    this.guideLoader = guideLoader;
    this.guideNextGuideCard = guideNextGuideCard;
    this.guideNextGuideContainer = guideNextGuideContainer;
    this.guideNextGuideDuration = guideNextGuideDuration;
    this.guideNextGuideImage = guideNextGuideImage;
    this.guideNextGuideNumber = guideNextGuideNumber;
    this.guideNextGuideTitle = guideNextGuideTitle;
    this.guidePlayButton = guidePlayButton;
    this.guideReadButton = guideReadButton;
    this.guideScrollView = guideScrollView;
    this.guideTitle = guideTitle;
    this.guideTopicTitle = guideTopicTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach stays false so the addView below is the
    // single point of attachment.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break lands after this block, where id still holds the lookup that failed.
    missingId: {
      // Each id assignment comes before its lookup so the error path can report which view was
      // missing.
      id = R.id.guideBackButton;
      TextView guideBackButton = ViewBindings.findChildViewById(rootView, id);
      if (guideBackButton == null) {
        break missingId;
      }

      id = R.id.guideChaptersContainer;
      CompanionChipList guideChaptersContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideChaptersContainer == null) {
        break missingId;
      }

      id = R.id.guideImage;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideInfo;
      TextView guideInfo = ViewBindings.findChildViewById(rootView, id);
      if (guideInfo == null) {
        break missingId;
      }

      id = R.id.guideIntro;
      TextWebView guideIntro = ViewBindings.findChildViewById(rootView, id);
      if (guideIntro == null) {
        break missingId;
      }

      id = R.id.guideLoader;
      // Looked up as a plain View because it is passed whole to LayoutLoaderBinding.bind below
      // rather than stored directly.
      View guideLoader = ViewBindings.findChildViewById(rootView, id);
      if (guideLoader == null) {
        break missingId;
      }
      // The nested bind is called right after the null check, before later views such as
      // guideNextGuideCard are looked up.
      LayoutLoaderBinding binding_guideLoader = LayoutLoaderBinding.bind(guideLoader);

      id = R.id.guideNextGuideCard;
      MaterialCardView guideNextGuideCard = ViewBindings.findChildViewById(rootView, id);
      if (guideNextGuideCard == null) {
        break missingId;
      }

      id = R.id.guideNextGuideContainer;
      LinearLayout guideNextGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideNextGuideContainer == null) {
        break missingId;
      }

      id = R.id.guideNextGuideDuration;
      TextView guideNextGuideDuration = ViewBindings.findChildViewById(rootView, id);
      if (guideNextGuideDuration == null) {
        break missingId;
      }

      id = R.id.guideNextGuideImage;
      ImageView guideNextGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideNextGuideImage == null) {
        break missingId;
      }

      id = R.id.guideNextGuideNumber;
      TextView guideNextGuideNumber = ViewBindings.findChildViewById(rootView, id);
      if (guideNextGuideNumber == null) {
        break missingId;
      }

      id = R.id.guideNextGuideTitle;
      TextView guideNextGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideNextGuideTitle == null) {
        break missingId;
      }

      id = R.id.guidePlayButton;
      Button guidePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayButton == null) {
        break missingId;
      }

      id = R.id.guideReadButton;
      Button guideReadButton = ViewBindings.findChildViewById(rootView, id);
      if (guideReadButton == null) {
        break missingId;
      }

      id = R.id.guideScrollView;
      ScrollView guideScrollView = ViewBindings.findChildViewById(rootView, id);
      if (guideScrollView == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guideTopicTitle;
      TextView guideTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTopicTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the nested binding is passed in place of the raw
      // guideLoader view.
      return new FragmentGuideBinding((FrameLayout) rootView, guideBackButton, guideChaptersContainer,
          guideImage, guideInfo, guideIntro, binding_guideLoader, guideNextGuideCard,
          guideNextGuideContainer, guideNextGuideDuration, guideNextGuideImage, guideNextGuideNumber,
          guideNextGuideTitle, guidePlayButton, guideReadButton, guideScrollView, guideTitle,
          guideTopicTitle);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named; later ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
