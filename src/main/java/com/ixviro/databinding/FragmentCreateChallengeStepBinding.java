/*
 * Exposes the views of the step-goal layout as typed fields: the checkbox, close icon, Next
 * button, error text, step input and back-title view. Either inflate overload builds the view tree
 * from the layout resource and passes it to bind. bind can also be called directly on a tree
 * inflated elsewhere. It resolves each child by id in a fixed order and fails at the first one it
 * cannot find. The resulting object keeps those references in final fields and never looks them up
 * again.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

/**
 * Binding for fragment_create_challenge_step: the daily step goal of a new challenge and whether
 * activities count.
 */
public final class FragmentCreateChallengeStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox allow;

  @NonNull
  public final AppCompatImageView bClose;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextView stepError;

  @NonNull
  public final AppCompatEditText stepInput;

  @NonNull
  public final BackButtonView title;

  private FragmentCreateChallengeStepBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox allow, @NonNull AppCompatImageView bClose,
      @NonNull MaterialButton next, @NonNull TextView stepError,
      @NonNull AppCompatEditText stepInput, @NonNull BackButtonView title) {
    this.rootView = rootView;
    this.allow = allow;
    this.bClose = bClose;
    this.next = next;
    this.stepError = stepError;
    this.stepInput = stepInput;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateChallengeStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateChallengeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets LayoutInflater build layout params
    // from that parent without adding the view to it yet.
    View root = inflater.inflate(R.layout.fragment_create_challenge_step, parent, false);
    // Attaching happens by hand after inflation, so a true flag needs a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateChallengeStepBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being checked, so after a break it names the first missing
    // view. For example, if allow and bClose resolve but next does not, the exception reports
    // next's resource name.
    missingId: {
      id = R.id.allow;
      AppCompatCheckBox allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.bClose;
      AppCompatImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.stepError;
      TextView stepError = ViewBindings.findChildViewById(rootView, id);
      if (stepError == null) {
        break missingId;
      }

      id = R.id.stepInput;
      AppCompatEditText stepInput = ViewBindings.findChildViewById(rootView, id);
      if (stepInput == null) {
        break missingId;
      }

      id = R.id.title;
      BackButtonView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every child has been found; a layout whose root is not a
      // LinearLayout fails here with a ClassCastException instead.
      return new FragmentCreateChallengeStepBinding((LinearLayout) rootView, allow, bClose, next,
          stepError, stepInput, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
