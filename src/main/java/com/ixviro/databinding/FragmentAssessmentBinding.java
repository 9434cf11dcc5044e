/*
 * Keeps typed references to the views of the fragment_assessment layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves each required child by id, wraps the included loader layout in its own
 * LayoutLoaderBinding, and returns an instance whose fields never change afterwards. If any
 * required child is absent, bind throws rather than returning a partly filled object, so every
 * field of a returned instance is set.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixviro.R;

public final class FragmentAssessmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to FrameLayout in bind and handed back unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout assessmentBottomButtonsContainer;

  @NonNull
  public final ImageView assessmentBottomButtonsShadow;

  @NonNull
  public final Button assessmentContinueButton;

  @NonNull
  public final TextView assessmentExitButton;

  /**
   * A nested binding rather than a View: the loader's own views are reached through this object,
   * and its root is what bind found under assessmentLoader.
   */
  @NonNull
  public final LayoutLoaderBinding assessmentLoader;

  @NonNull
  public final Button assessmentPrevButton;

  @NonNull
  public final TextView assessmentStep;

  @NonNull
  public final LinearLayout assessmentStepContainer;

  @NonNull
  public final ViewPager2 assessmentViewPager;

  /**
   * Private, so bind is the only way to get an instance, and it passes every argument only after a
   * successful lookup.
   */
  private FragmentAssessmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout assessmentBottomButtonsContainer,
      @NonNull ImageView assessmentBottomButtonsShadow, @NonNull Button assessmentContinueButton,
      @NonNull TextView assessmentExitButton, @NonNull LayoutLoaderBinding assessmentLoader,
      @NonNull Button assessmentPrevButton, @NonNull TextView assessmentStep,
      @NonNull LinearLayout assessmentStepContainer, @NonNull ViewPager2 assessmentViewPager) {
    this.rootView = rootView;
    this.assessmentBottomButtonsContainer = assessmentBottomButtonsContainer;
    this.assessmentBottomButtonsShadow = assessmentBottomButtonsShadow;
    this.assessmentContinueButton = assessmentContinueButton;
    this.assessmentExitButton = assessmentExitButton;
    this.assessmentLoader = assessmentLoader;
    this.assessmentPrevButton = assessmentPrevButton;
    this.assessmentStep = assessmentStep;
    this.assessmentStepContainer = assessmentStepContainer;
    this.assessmentViewPager = assessmentViewPager;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the layout's own root rather than the
    // parent. A given parent only supplies layout params. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_assessment, parent, false);
    // Passing attachToParent as true with a null parent fails at addView, so true is only valid
    // when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in field order and id is reassigned before each one, so after a break it holds
      // the first missing view. For example, if assessmentContinueButton is absent, the container
      // and shadow lookups succeed and the exception names the button.
      id = R.id.assessmentBottomButtonsContainer;
      LinearLayout assessmentBottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentBottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.assessmentBottomButtonsShadow;
      ImageView assessmentBottomButtonsShadow = ViewBindings.findChildViewById(rootView, id);
      if (assessmentBottomButtonsShadow == null) {
        break missingId;
      }

      id = R.id.assessmentContinueButton;
      Button assessmentContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (assessmentContinueButton == null) {
        break missingId;
      }

      id = R.id.assessmentExitButton;
      TextView assessmentExitButton = ViewBindings.findChildViewById(rootView, id);
      if (assessmentExitButton == null) {
        break missingId;
      }

      id = R.id.assessmentLoader;
      View assessmentLoader = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLoader == null) {
        break missingId;
      }
      // The loader's root is bound as soon as it is found, before the remaining five lookups, so a
      // failure inside LayoutLoaderBinding.bind surfaces before any later missing id is checked.
      LayoutLoaderBinding binding_assessmentLoader = LayoutLoaderBinding.bind(assessmentLoader);

      id = R.id.assessmentPrevButton;
      Button assessmentPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (assessmentPrevButton == null) {
        break missingId;
      }

      id = R.id.assessmentStep;
      TextView assessmentStep = ViewBindings.findChildViewById(rootView, id);
      if (assessmentStep == null) {
        break missingId;
      }

      id = R.id.assessmentStepContainer;
      LinearLayout assessmentStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentStepContainer == null) {
        break missingId;
      }

      id = R.id.assessmentViewPager;
      ViewPager2 assessmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (assessmentViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of another type throws
      // ClassCastException here, after all nine children were found.
      return new FragmentAssessmentBinding((FrameLayout) rootView,
          assessmentBottomButtonsContainer, assessmentBottomButtonsShadow, assessmentContinueButton,
          assessmentExitButton, binding_assessmentLoader, assessmentPrevButton, assessmentStep,
          assessmentStepContainer, assessmentViewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message; the exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
