/*
 * Binds the empty-state variant of the my teams layout: a create-team button, a container and two
 * text views under a ConstraintLayout root. inflate produces the tree, and bind checks the four
 * ids in order. It returns a binding with all of them, or throws with the name of the first id not
 * found.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class ItemViewMyTeamsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateTeam;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private ItemViewMyTeamsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateTeam, @NonNull LinearLayoutCompat container,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnCreateTeam = btnCreateTeam;
    this.container = container;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMyTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMyTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added below only when attachToParent is true, which
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_view_my_teams_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMyTeamsEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Lookups run in the order btnCreateTeam, container, textView, textView2. If container and
    // textView2 were both absent, id stops at R.id.container and that name is the one thrown.
    missingId: {
      id = R.id.btnCreateTeam;
      Button btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all four lookups succeed.
      return new ItemViewMyTeamsEmptyBinding((ConstraintLayout) rootView, btnCreateTeam, container,
          textView, textView2);
    }
    // getResourceName converts the failing int id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
