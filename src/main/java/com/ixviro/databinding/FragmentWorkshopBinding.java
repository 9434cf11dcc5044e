/*
 * Binds the views of the fragment_workshop layout to typed fields so callers can reach each one
 * without doing their own lookups. The inflate methods build the view tree from the layout and
 * pass its root to bind; bind can also be called directly on a tree that was inflated elsewhere.
 * bind looks up 28 child views by id in a fixed order and stops at the first one that is missing,
 * naming its resource in a NullPointerException. Only when every lookup succeeds does it build the
 * binding, with the root cast to FrameLayout. The loader sub-layout is exposed as its own
 * LayoutLoaderBinding rather than as a plain view.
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
import com.ixviro.presentation.custom.widget.TextWebView;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and bind calls it only after all 28 lookups have returned a view.
 */
public final class FragmentWorkshopBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to FrameLayout, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This id is the first one bind checks, so when several views are missing, this one is reported
   * if it is among them.
   */
  @NonNull
  public final Button fragmentWorkshopWorksheet;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView workshopAuthor;

  /**
   * This is a TextView rather than a Button; its type comes from the layout's declaration, and
   * handlers attached to it should not assume a Button.
   */
  @NonNull
  public final TextView workshopBackButton;

  @NonNull
  public final ImageView workshopCalendar;

  @NonNull
  public final Button workshopCancelBooking;

  @NonNull
  public final TextView workshopDetailsCopyLink;

  @NonNull
  public final TextView workshopDuration;

  @NonNull
  public final TextView workshopEnded;

  @NonNull
  public final TextView workshopErrorBackButton;

  @NonNull
  public final LinearLayout workshopErrorContainer;

  @NonNull
  public final TextView workshopErrorMessage;

  @NonNull
  public final TextView workshopGuidesText;

  @NonNull
  public final ImageView workshopImage;

  /**
   * The lookup in bind assigns the result to a TextWebView, so a view with this id but of another
   * type fails there with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final TextWebView workshopIntro;

  @NonNull
  public final MaterialCardView workshopJoiningInstructions;

  /**
   * Holds a nested binding built from the view found under R.id.workshopLoader, so the loader's
   * inner views are reached through this object instead of through a View field.
   */
  @NonNull
  public final LayoutLoaderBinding workshopLoader;

  @NonNull
  public final Button workshopPresentation;

  @NonNull
  public final Button workshopRegister;

  @NonNull
  public final LinearLayout workshopRelatedGuideContainer;

  @NonNull
  public final LinearLayout workshopRelatedGuides;

  @NonNull
  public final LinearLayout workshopRelatedTopics;

  @NonNull
  public final TextView workshopRelatedTopicsText;

  @NonNull
  public final ScrollView workshopScrollView;

  @NonNull
  public final TextView workshopStartTime;

  @NonNull
  public final TextView workshopTitle;

  @NonNull
  public final Button workshopVideo;

  /**
   * This is the last id bind checks; it is reported only when every earlier lookup has succeeded.
   */
  @NonNull
  public final TextView workshopZoomLink;

  /**
   * Many parameters share a type (eleven are TextViews), so swapping two of them still compiles
   * but would point fields at the wrong views; the argument order in bind must match this
   * parameter list exactly.
   */
  private FragmentWorkshopBinding(@NonNull FrameLayout rootView,
      @NonNull Button fragmentWorkshopWorksheet, @NonNull Button retryButton,
      @NonNull TextView workshopAuthor, @NonNull TextView workshopBackButton,
      @NonNull ImageView workshopCalendar, @NonNull Button workshopCancelBooking,
      @NonNull TextView workshopDetailsCopyLink, @NonNull TextView workshopDuration,
      @NonNull TextView workshopEnded, @NonNull TextView workshopErrorBackButton,
      @NonNull LinearLayout workshopErrorContainer, @NonNull TextView workshopErrorMessage,
      @NonNull TextView workshopGuidesText, @NonNull ImageView workshopImage,
      @NonNull TextWebView workshopIntro, @NonNull MaterialCardView workshopJoiningInstructions,
      @NonNull LayoutLoaderBinding workshopLoader, @NonNull Button workshopPresentation,
      @NonNull Button workshopRegister, @NonNull LinearLayout workshopRelatedGuideContainer,
      @NonNull LinearLayout workshopRelatedGuides, @NonNull LinearLayout workshopRelatedTopics,
      @NonNull TextView workshopRelatedTopicsText, @NonNull ScrollView workshopScrollView,
      @NonNull TextView workshopStartTime, @NonNull TextView workshopTitle,
      @NonNull Button workshopVideo, @NonNull TextView workshopZoomLink) {
    this.rootView = rootView;
    this.fragmentWorkshopWorksheet = fragmentWorkshopWorksheet;
    this.retryButton = retryButton;
    this.workshopAuthor = workshopAuthor;
    this.workshopBackButton = workshopBackButton;
    this.workshopCalendar = workshopCalendar;
    this.workshopCancelBooking = workshopCancelBooking;
    this.workshopDetailsCopyLink = workshopDetailsCopyLink;
    this.workshopDuration = workshopDuration;
    this.workshopEnded = workshopEnded;
    this.workshopErrorBackButton = workshopErrorBackButton;
    this.workshopErrorContainer = workshopErrorContainer;
    this.workshopErrorMessage = workshopErrorMessage;
    this.workshopGuidesText = workshopGuidesText;
    this.workshopImage = workshopImage;
    this.workshopIntro = workshopIntro;
    this.workshopJoiningInstructions = workshopJoiningInstructions;
    this.workshopLoader = workshopLoader;
    this.workshopPresentation = workshopPresentation;
    this.workshopRegister = workshopRegister;
    this.workshopRelatedGuideContainer = workshopRelatedGuideContainer;
    this.workshopRelatedGuides = workshopRelatedGuides;
    this.workshopRelatedTopics = workshopRelatedTopics;
    this.workshopRelatedTopicsText = workshopRelatedTopicsText;
    this.workshopScrollView = workshopScrollView;
    this.workshopStartTime = workshopStartTime;
    this.workshopTitle = workshopTitle;
    this.workshopVideo = workshopVideo;
    this.workshopZoomLink = workshopZoomLink;
  }

  /**
   * Returns the root with the narrower FrameLayout type, which the override allows in place of the
   * View that ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container until the caller attaches it.
   */
  @NonNull
  public static FragmentWorkshopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to build the root's layout
    // parameters; attaching is done separately below so that the inflater returns the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_workshop, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Can throw the missing-view NullPointerException from bind, in which case the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only on one built by inflate. The root
   * itself is not searched by id; it is only cast at the end.
   */
  @NonNull
  public static FragmentWorkshopBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the next one, so the return statement at the end of
    // this block is reached only if all 28 views were found.
    missingId: {
      id = R.id.fragmentWorkshopWorksheet;
      Button fragmentWorkshopWorksheet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWorkshopWorksheet == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.workshopAuthor;
      TextView workshopAuthor = ViewBindings.findChildViewById(rootView, id);
      if (workshopAuthor == null) {
        break missingId;
      }

      id = R.id.workshopBackButton;
      TextView workshopBackButton = ViewBindings.findChildViewById(rootView, id);
      if (workshopBackButton == null) {
        break missingId;
      }

      id = R.id.workshopCalendar;
      ImageView workshopCalendar = ViewBindings.findChildViewById(rootView, id);
      if (workshopCalendar == null) {
        break missingId;
      }

      id = R.id.workshopCancelBooking;
      Button workshopCancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (workshopCancelBooking == null) {
        break missingId;
      }

      id = R.id.workshopDetailsCopyLink;
      TextView workshopDetailsCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (workshopDetailsCopyLink == null) {
        break missingId;
      }

      id = R.id.workshopDuration;
      TextView workshopDuration = ViewBindings.findChildViewById(rootView, id);
      if (workshopDuration == null) {
        break missingId;
      }

      id = R.id.workshopEnded;
      TextView workshopEnded = ViewBindings.findChildViewById(rootView, id);
      if (workshopEnded == null) {
        break missingId;
      }

      id = R.id.workshopErrorBackButton;
      TextView workshopErrorBackButton = ViewBindings.findChildViewById(rootView, id);
      if (workshopErrorBackButton == null) {
        break missingId;
      }

      id = R.id.workshopErrorContainer;
      LinearLayout workshopErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (workshopErrorContainer == null) {
        break missingId;
      }

      id = R.id.workshopErrorMessage;
      TextView workshopErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (workshopErrorMessage == null) {
        break missingId;
      }

      id = R.id.workshopGuidesText;
      TextView workshopGuidesText = ViewBindings.findChildViewById(rootView, id);
      if (workshopGuidesText == null) {
        break missingId;
      }

      id = R.id.workshopImage;
      ImageView workshopImage = ViewBindings.findChildViewById(rootView, id);
      if (workshopImage == null) {
        break missingId;
      }

      id = R.id.workshopIntro;
      TextWebView workshopIntro = ViewBindings.findChildViewById(rootView, id);
      if (workshopIntro == null) {
        break missingId;
      }

      id = R.id.workshopJoiningInstructions;
      MaterialCardView workshopJoiningInstructions = ViewBindings.findChildViewById(rootView, id);
      if (workshopJoiningInstructions == null) {
        break missingId;
      }

      id = R.id.workshopLoader;
      // Looked up as a plain View because only its id matters here; the typed access comes from
      // the nested binding built on the next lines.
      View workshopLoader = ViewBindings.findChildViewById(rootView, id);
      if (workshopLoader == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so a failure inside it stops bind
      // before any of the later ids are checked.
      LayoutLoaderBinding binding_workshopLoader = LayoutLoaderBinding.bind(workshopLoader);

      id = R.id.workshopPresentation;
      Button workshopPresentation = ViewBindings.findChildViewById(rootView, id);
      if (workshopPresentation == null) {
        break missingId;
      }

      id = R.id.workshopRegister;
      Button workshopRegister = ViewBindings.findChildViewById(rootView, id);
      if (workshopRegister == null) {
        break missingId;
      }

      id = R.id.workshopRelatedGuideContainer;
      LinearLayout workshopRelatedGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (workshopRelatedGuideContainer == null) {
        break missingId;
      }

      id = R.id.workshopRelatedGuides;
      LinearLayout workshopRelatedGuides = ViewBindings.findChildViewById(rootView, id);
      if (workshopRelatedGuides == null) {
        break missingId;
      }

      id = R.id.workshopRelatedTopics;
      LinearLayout workshopRelatedTopics = ViewBindings.findChildViewById(rootView, id);
      if (workshopRelatedTopics == null) {
        break missingId;
      }

      id = R.id.workshopRelatedTopicsText;
      TextView workshopRelatedTopicsText = ViewBindings.findChildViewById(rootView, id);
      if (workshopRelatedTopicsText == null) {
        break missingId;
      }

      id = R.id.workshopScrollView;
      ScrollView workshopScrollView = ViewBindings.findChildViewById(rootView, id);
      if (workshopScrollView == null) {
        break missingId;
      }

      id = R.id.workshopStartTime;
      TextView workshopStartTime = ViewBindings.findChildViewById(rootView, id);
      if (workshopStartTime == null) {
        break missingId;
      }

      id = R.id.workshopTitle;
      TextView workshopTitle = ViewBindings.findChildViewById(rootView, id);
      if (workshopTitle == null) {
        break missingId;
      }

      id = R.id.workshopVideo;
      Button workshopVideo = ViewBindings.findChildViewById(rootView, id);
      if (workshopVideo == null) {
        break missingId;
      }

      id = R.id.workshopZoomLink;
      TextView workshopZoomLink = ViewBindings.findChildViewById(rootView, id);
      if (workshopZoomLink == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded, so a root of the wrong
      // type still reports a missing id first if one is absent, and otherwise throws a
      // ClassCastException here.
      return new FragmentWorkshopBinding((FrameLayout) rootView, fragmentWorkshopWorksheet,
          retryButton, workshopAuthor, workshopBackButton, workshopCalendar, workshopCancelBooking,
          workshopDetailsCopyLink, workshopDuration, workshopEnded, workshopErrorBackButton,
          workshopErrorContainer, workshopErrorMessage, workshopGuidesText, workshopImage,
          workshopIntro, workshopJoiningInstructions, binding_workshopLoader, workshopPresentation,
          workshopRegister, workshopRelatedGuideContainer, workshopRelatedGuides,
          workshopRelatedTopics, workshopRelatedTopicsText, workshopScrollView, workshopStartTime,
          workshopTitle, workshopVideo, workshopZoomLink);
    }
    // The id still holds the value of the lookup that failed. For example, if workshopAuthor is
    // missing, id equals R.id.workshopAuthor, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
