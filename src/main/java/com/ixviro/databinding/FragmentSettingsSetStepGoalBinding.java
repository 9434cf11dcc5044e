/*
 * Binds the fragment_settings_set_step_goal layout to typed fields: the back and save buttons, an
 * EditText and four TextViews. inflate builds the tree and defers to bind, which searches for each
 * ID in turn and constructs the binding only when all seven exist. Otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

public final class FragmentSettingsSetStepGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView btnBack;

  @NonNull
  public final Button btnSave;

  /**
   * This class exposes the EditText but never reads or checks its text.
   */
  @NonNull
  public final EditText etGoal;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView unit;

  private FragmentSettingsSetStepGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView btnBack, @NonNull Button btnSave, @NonNull EditText etGoal,
      @NonNull TextView header, @NonNull TextView learnMore, @NonNull TextView tvDescription,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.etGoal = etGoal;
    this.header = header;
    this.learnMore = learnMore;
    this.tvDescription = tvDescription;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSetStepGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSetStepGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes the layout params; attaching happens in the next step and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_set_step_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSetStepGoalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID under search, so a break leaves the failing one; if etGoal is
    // missing, id is R.id.etGoal and header, learnMore, tvDescription and unit are never searched.
    missingId: {
      id = R.id.btnBack;
      BackButtonView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etGoal;
      EditText etGoal = ViewBindings.findChildViewById(rootView, id);
      if (etGoal == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.learnMore;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root other than a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentSettingsSetStepGoalBinding((ConstraintLayout) rootView, btnBack, btnSave,
          etGoal, header, learnMore, tvDescription, unit);
    }
    // The resource name turns the numeric ID into readable text, such as package:id/etGoal, for
    // the message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
