/*
 * Binds the fragment_assessment_start layout: a FrameLayout root holding a continue button, an
 * image, a title, a text and an included loader. Either inflate overload creates the tree and
 * passes it to bind. bind looks up each required child in turn and either returns a binding with
 * all fields set or throws, naming the first id it could not find.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentAssessmentStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button assessmentStartContinueButton;

  @NonNull
  public final ImageView assessmentStartImage;

  /**
   * Holds a nested binding for the included loader layout rather than a plain View, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final LayoutLoaderBinding assessmentStartLoader;

  @NonNull
  public final TextView assessmentStartText;

  @NonNull
  public final TextView assessmentStartTitle;

  /**
   * Only bind calls this, and only after all five lookups succeed.
   */
  private FragmentAssessmentStartBinding(@NonNull FrameLayout rootView,
      @NonNull Button assessmentStartContinueButton, @NonNull ImageView assessmentStartImage,
      @NonNull LayoutLoaderBinding assessmentStartLoader, @NonNull TextView assessmentStartText,
      @NonNull TextView assessmentStartTitle) {
    this.rootView = rootView;
    this.assessmentStartContinueButton = assessmentStartContinueButton;
    this.assessmentStartImage = assessmentStartImage;
    this.assessmentStartLoader = assessmentStartLoader;
    this.assessmentStartText = assessmentStartText;
    this.assessmentStartTitle = assessmentStartTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so the layout's own root comes back; parent, if any, only
    // provides layout params, and attaching happens through addView when requested, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assessment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentStartBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is set before every lookup so that the break leaves it pointing at the failed one. For
      // example, a missing assessmentStartText is reported after the button, the image and the
      // loader were found and the loader was bound.
      id = R.id.assessmentStartContinueButton;
      Button assessmentStartContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (assessmentStartContinueButton == null) {
        break missingId;
      }

      id = R.id.assessmentStartImage;
      ImageView assessmentStartImage = ViewBindings.findChildViewById(rootView, id);
      if (assessmentStartImage == null) {
        break missingId;
      }

      id = R.id.assessmentStartLoader;
      View assessmentStartLoader = ViewBindings.findChildViewById(rootView, id);
      if (assessmentStartLoader == null) {
        break missingId;
      }
      // The included loader's root is wrapped here, before the text and title checks, so any
      // failure in LayoutLoaderBinding.bind comes first.
      LayoutLoaderBinding binding_assessmentStartLoader = LayoutLoaderBinding.bind(assessmentStartLoader);

      id = R.id.assessmentStartText;
      TextView assessmentStartText = ViewBindings.findChildViewById(rootView, id);
      if (assessmentStartText == null) {
        break missingId;
      }

      id = R.id.assessmentStartTitle;
      TextView assessmentStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentStartTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
      // thrown after every child lookup passed.
      return new FragmentAssessmentStartBinding((FrameLayout) rootView,
          assessmentStartContinueButton, assessmentStartImage, binding_assessmentStartLoader,
          assessmentStartText, assessmentStartTitle);
    }
    // Converts the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
