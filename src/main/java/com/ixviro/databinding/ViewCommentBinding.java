/*
 * Binds the comment-count TextView of an inflated layout whose root is a LinearLayout. Both
 * inflate overloads end in bind, which requires that TextView and casts the root.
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

/**
 * Typed references to the views of R.layout.view_comment, all non-null after bind.
 */
public final class ViewCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommentsCount;

  private ViewCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommentsCount) {
    this.rootView = rootView;
    this.tvCommentsCount = tvCommentsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. Attaching happens through addView below, which needs
    // parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.view_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCommentsCount;
      // If the view is absent, the break leaves id at R.id.tvCommentsCount for the exception
      // message.
      TextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewCommentBinding((LinearLayout) rootView,
          tvCommentsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

