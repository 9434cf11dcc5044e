/*
 * Holds the two views of a single-choice assessment item under a ScrollView root: the RadioGroup
 * of answers and the title text. inflate builds the tree from the layout and passes it to bind.
 * bind finds both children by id and throws, naming the id, if either is absent. Adding radio
 * buttons to the group and reading the checked one are left to the caller.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Holds the views of R.layout.item_assessment_radio.
 */
public final class ItemAssessmentRadioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup assessmentRadioAnswers;

  @NonNull
  public final TextView assessmentRadioTitle;

  private ItemAssessmentRadioBinding(@NonNull ScrollView rootView, @NonNull RadioGroup assessmentRadioAnswers, @NonNull TextView assessmentRadioTitle) {
    this.rootView = rootView;
    this.assessmentRadioAnswers = assessmentRadioAnswers;
    this.assessmentRadioTitle = assessmentRadioTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, is used only for layout params; attaching is a separate, optional step.
    View root = inflater.inflate(R.layout.item_assessment_radio, parent, false);
    // Attaching calls addView on parent, so it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentRadioBinding bind(@NonNull View rootView) {
    int id;
    // The answers group is checked first, so if both views are missing, the exception names
    // R.id.assessmentRadioAnswers.
    missingId: {
      id = R.id.assessmentRadioAnswers;
      RadioGroup assessmentRadioAnswers = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRadioAnswers == null) {
        break missingId;
      }

      id = R.id.assessmentRadioTitle;
      TextView assessmentRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRadioTitle == null) {
        break missingId;
      }

      // Reached only when both views exist; the ScrollView cast throws ClassCastException if the
      // layout root is another type.
      return new ItemAssessmentRadioBinding((ScrollView) rootView, assessmentRadioAnswers, assessmentRadioTitle);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
