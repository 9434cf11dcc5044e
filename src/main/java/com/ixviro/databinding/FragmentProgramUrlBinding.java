/*
 * Holds typed references to the program URL layout: an ImageView, a text input, a button and a
 * progress bar under a LinearLayout root. inflate creates the hierarchy and passes its root to
 * bind. bind finds each child by id in order and throws an exception naming the first missing id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixviro.R;

public final class FragmentProgramUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView createAccountCloseButton;

  /**
   * The field names are camelCase, while the ids bind searches for this view and the next two are
   * snake_case. Renaming a field therefore does not change which id is looked up.
   */
  @NonNull
  public final TextInputEditText programUrlEditText;

  @NonNull
  public final Button programUrlNextButton;

  @NonNull
  public final ProgressBar programUrlProgressBar;

  private FragmentProgramUrlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView createAccountCloseButton, @NonNull TextInputEditText programUrlEditText,
      @NonNull Button programUrlNextButton, @NonNull ProgressBar programUrlProgressBar) {
    this.rootView = rootView;
    this.createAccountCloseButton = createAccountCloseButton;
    this.programUrlEditText = programUrlEditText;
    this.programUrlNextButton = programUrlNextButton;
    this.programUrlProgressBar = programUrlProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_program_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // This id matches its field name, unlike the three lookups that follow.
      id = R.id.createAccountCloseButton;
      ImageView createAccountCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountCloseButton == null) {
        break missingId;
      }

      // Resolved through program_url_edit_text, so the exception for a missing view reports that
      // resource name, not the field name.
      id = R.id.program_url_edit_text;
      TextInputEditText programUrlEditText = ViewBindings.findChildViewById(rootView, id);
      if (programUrlEditText == null) {
        break missingId;
      }

      id = R.id.program_url_next_button;
      Button programUrlNextButton = ViewBindings.findChildViewById(rootView, id);
      if (programUrlNextButton == null) {
        break missingId;
      }

      id = R.id.program_url_progress_bar;
      ProgressBar programUrlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (programUrlProgressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentProgramUrlBinding((LinearLayout) rootView, createAccountCloseButton,
          programUrlEditText, programUrlNextButton, programUrlProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
