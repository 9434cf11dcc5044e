/*
 * Gives typed access to the views of the fragment_activity_details layout. The inflate methods
 * build the view tree from that layout and pass its root to bind. bind looks up twelve views under
 * that root by id, wraps the one at activityDetailsProgress in a LayoutLoaderBinding, and hands
 * them all to the private constructor. bind returns only after every lookup succeeds, so each
 * field of a returned instance is set once and never reassigned. The first id not found ends bind
 * with a NullPointerException naming it.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.ActivityLogDetailsVisibilityView;
import com.ixviro.presentation.custom.widget.BackButtonView;
import com.ixviro.presentation.custom.widget.details.AddActivityDetailsPanel;

public final class FragmentActivityDetailsBinding implements ViewBinding {
  /**
   * The root handed to bind, held as ConstraintLayout because bind casts it to that type; getRoot
   * returns it so callers can attach the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included loader layout, not the raw View found at this id;
   * reach the loader's own views through it.
   */
  @NonNull
  public final LayoutLoaderBinding activityDetailsProgress;

  @NonNull
  public final ActivityLogDetailsVisibilityView activityDetailsVisibility;

  @NonNull
  public final AddActivityDetailsPanel addActivityDetailsPanel;

  @NonNull
  public final Barrier barrier;

  /**
   * Typed as the custom BackButtonView here, while the same id is a TextView in the activity log
   * binding; the lookup in bind uses this type.
   */
  @NonNull
  public final BackButtonView btnBack;

  @NonNull
  public final AppCompatImageView buttonCalendar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final TextView textViewStatic;

  @NonNull
  public final TextView textViewStatic2;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Only bind calls this, and only after all twelve lookups have found their views, so no argument
   * is null.
   */
  private FragmentActivityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoaderBinding activityDetailsProgress,
      @NonNull ActivityLogDetailsVisibilityView activityDetailsVisibility,
      @NonNull AddActivityDetailsPanel addActivityDetailsPanel, @NonNull Barrier barrier,
      @NonNull BackButtonView btnBack, @NonNull AppCompatImageView buttonCalendar,
      @NonNull TextView header, @NonNull RecyclerView rvDetails,
      @NonNull TextView textViewStatic, @NonNull TextView textViewStatic2, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.activityDetailsProgress = activityDetailsProgress;
    this.activityDetailsVisibility = activityDetailsVisibility;
    this.addActivityDetailsPanel = addActivityDetailsPanel;
    this.barrier = barrier;
    this.btnBack = btnBack;
    this.buttonCalendar = buttonCalendar;
    this.header = header;
    this.rvDetails = rvDetails;
    this.textViewStatic = textViewStatic;
    this.textViewStatic2 = textViewStatic2;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent builds layout params for the root and
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind needs; with
    // true the inflater would return parent instead. A non-null parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_activity_details, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Ids are tried in this fixed order and the first miss breaks out, so when several views are
      // absent the message names the earliest. For example, with header and rvDetails both
      // missing, id holds R.id.header at the break.
      id = R.id.activityDetailsProgress;
      View activityDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailsProgress == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_activityDetailsProgress = LayoutLoaderBinding.bind(activityDetailsProgress);

      id = R.id.activityDetailsVisibility;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // at this id throws ClassCastException rather than taking the break path.
      ActivityLogDetailsVisibilityView activityDetailsVisibility = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailsVisibility == null) {
        break missingId;
      }

      id = R.id.addActivityDetailsPanel;
      AddActivityDetailsPanel addActivityDetailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (addActivityDetailsPanel == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnBack;
      BackButtonView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttonCalendar;
      AppCompatImageView buttonCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalendar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.textViewStatic;
      TextView textViewStatic = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatic == null) {
        break missingId;
      }

      id = R.id.textViewStatic2;
      TextView textViewStatic2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatic2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeded; a root of another
      // type throws ClassCastException here.
      return new FragmentActivityDetailsBinding((ConstraintLayout) rootView,
          binding_activityDetailsProgress, activityDetailsVisibility, addActivityDetailsPanel,
          barrier, btnBack, buttonCalendar, header, rvDetails, textViewStatic, textViewStatic2,
          view, view1);
    }
    // getResourceName yields the package:type/entry form, for example
    // "com.ixviro:id/rvDetails", and the message ends with that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
