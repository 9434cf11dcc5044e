/*
 * Binds the item_assessment_checkbox layout, whose root is a ScrollView, to fields for a
 * container, a max-answers label and a title. The inflate methods inflate the layout and hand the
 * root to bind. bind checks the three ids in order and throws a NullPointerException naming the
 * first one missing; if all are found, it casts the root to ScrollView and builds the binding.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class ItemAssessmentCheckboxBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by id in bind like the labels, but typed as a LinearLayout, so it can take child views
   * at run time. Nothing in this binding adds any.
   */
  @NonNull
  public final LinearLayout assessmentCheckboxContainer;

  @NonNull
  public final TextView assessmentCheckboxMaxAnswers;

  @NonNull
  public final TextView assessmentCheckboxTitle;

  /**
   * The two TextView parameters are easy to swap by mistake; bind passes the max-answers view
   * before the title, matching this order.
   */
  private ItemAssessmentCheckboxBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout assessmentCheckboxContainer,
      @NonNull TextView assessmentCheckboxMaxAnswers, @NonNull TextView assessmentCheckboxTitle) {
    this.rootView = rootView;
    this.assessmentCheckboxContainer = assessmentCheckboxContainer;
    this.assessmentCheckboxMaxAnswers = assessmentCheckboxMaxAnswers;
    this.assessmentCheckboxTitle = assessmentCheckboxTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters; attaching is left to the addView
    // call below, so the inflated root itself is bound.
    View root = inflater.inflate(R.layout.item_assessment_checkbox, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.assessmentCheckboxContainer;
      LinearLayout assessmentCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.assessmentCheckboxMaxAnswers;
      TextView assessmentCheckboxMaxAnswers = ViewBindings.findChildViewById(rootView, id);
      if (assessmentCheckboxMaxAnswers == null) {
        break missingId;
      }

      id = R.id.assessmentCheckboxTitle;
      TextView assessmentCheckboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentCheckboxTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a root of another type passes every lookup and then
      // throws a ClassCastException here.
      return new ItemAssessmentCheckboxBinding((ScrollView) rootView, assessmentCheckboxContainer,
          assessmentCheckboxMaxAnswers, assessmentCheckboxTitle);
    }
    // For example, if the container exists but assessmentCheckboxMaxAnswers does not, id holds
    // R.id.assessmentCheckboxMaxAnswers, and its resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
