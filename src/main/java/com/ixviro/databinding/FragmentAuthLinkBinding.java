/*
 * Holds the three views of the fragment_auth_link layout under a LinearLayout root: a confirm
 * button, a progress bar and a status text. inflate creates the tree and hands its root to bind.
 * bind checks that each child exists before building the instance, and otherwise throws with the
 * missing id's name.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentAuthLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button authLinkOkButton;

  /**
   * Filled from the id auth_link_progress_bar, whose snake_case spelling differs from this field
   * and from the camel-case ids of its siblings.
   */
  @NonNull
  public final ProgressBar authLinkProgressBar;

  @NonNull
  public final TextView authLinkStatus;

  /**
   * Private; instances come only from bind once all three views are found.
   */
  private FragmentAuthLinkBinding(@NonNull LinearLayout rootView, @NonNull Button authLinkOkButton,
      @NonNull ProgressBar authLinkProgressBar, @NonNull TextView authLinkStatus) {
    this.rootView = rootView;
    this.authLinkOkButton = authLinkOkButton;
    this.authLinkProgressBar = authLinkProgressBar;
    this.authLinkStatus = authLinkStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root, and parent only supplies
    // layout params. When attachToParent is true, the root is added below, and a null parent then
    // fails.
    View root = inflater.inflate(R.layout.fragment_auth_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthLinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checks run in declaration order; because id is updated before each lookup, the break
      // leaves the first missing one there for the message.
      id = R.id.authLinkOkButton;
      Button authLinkOkButton = ViewBindings.findChildViewById(rootView, id);
      if (authLinkOkButton == null) {
        break missingId;
      }

      // The looked-up id is auth_link_progress_bar; searching the layout for the field name will
      // not find this view.
      id = R.id.auth_link_progress_bar;
      ProgressBar authLinkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (authLinkProgressBar == null) {
        break missingId;
      }

      id = R.id.authLinkStatus;
      TextView authLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (authLinkStatus == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAuthLinkBinding((LinearLayout) rootView, authLinkOkButton,
          authLinkProgressBar, authLinkStatus);
    }
    // The numeric id is turned into its package:type/entry name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
