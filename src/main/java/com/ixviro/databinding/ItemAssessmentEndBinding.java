/*
 * Binds the item_assessment_end layout, a LinearLayout root holding one text view, to a typed
 * field. The inflate methods inflate the layout and pass its root to bind, which looks up the
 * single text id and throws a NullPointerException naming it if absent; otherwise it casts the
 * root to LinearLayout and builds the binding.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class ItemAssessmentEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assessmentEndText;

  private ItemAssessmentEndBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assessmentEndText) {
    this.rootView = rootView;
    this.assessmentEndText = assessmentEndText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters; the root is attached below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_assessment_end, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentEndBinding bind(@NonNull View rootView) {
    // Only one id is checked, so whenever the exception below is thrown it names
    // assessmentEndText.
    int id;
    missingId: {
      id = R.id.assessmentEndText;
      TextView assessmentEndText = ViewBindings.findChildViewById(rootView, id);
      if (assessmentEndText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after the text view
      // has been found.
      return new ItemAssessmentEndBinding((LinearLayout) rootView, assessmentEndText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
