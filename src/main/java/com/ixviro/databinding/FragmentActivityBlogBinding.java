/*
 * Binds the fragment_activity_blog layout to final typed fields. Its ConstraintLayout root holds
 * an image view, a frame layout, an edit text, a button and a title text. inflate turns the layout
 * resource into views and calls bind, which checks the five children in turn and returns the
 * wrapper or throws for the first absent one.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentActivityBlogBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named backButton but its id is back_button, and bind looks it up by that
   * underscored id.
   */
  @NonNull
  public final ImageView backButton;
  /**
   * Typed as FrameLayout, so only View and ViewGroup methods are available through this field.
   */
  @NonNull
  public final FrameLayout btnClose;
  @NonNull
  public final EditText editText;
  @NonNull
  public final Button ok;
  @NonNull
  public final TextView title;

  private FragmentActivityBlogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout btnClose, @NonNull EditText editText,
      @NonNull Button ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnClose = btnClose;
    this.editText = editText;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityBlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_activity_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityBlogBinding bind(@NonNull View rootView) {
    int id;
    // One labelled block covers all five lookups, and any null breaks to the shared throw below.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root of the wrong type shows up as
      // ClassCastException rather than as a missing view.
      return new FragmentActivityBlogBinding((ConstraintLayout) rootView, backButton, btnClose,
          editText, ok, title);
    }
    // If title were missing, id would still be R.id.title, and the message would name that id's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
