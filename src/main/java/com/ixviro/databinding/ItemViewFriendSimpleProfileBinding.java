/*
 * Binds the friend simple profile item layout to typed view references. inflate builds the view
 * tree from R.layout.item_view_friend_simple_profile, can add it to a parent, and then hands it to
 * bind. bind looks up thirteen child ids in a fixed order. It either returns a binding holding all
 * of them or throws, naming the first id it could not find. The binding keeps the root private and
 * exposes the children as public final fields, so callers reach the views through these fields
 * instead of repeating lookups.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.ActivityPointsView;
import com.ixviro.presentation.custom.widget.BackButtonView;
import com.ixviro.presentation.custom.widget.GoalIndicatorImageView;
import com.ixviro.presentation.custom.widget.NumberCommaTextView;
import com.ixviro.presentation.custom.widget.ProgressCircular;

public final class ItemViewFriendSimpleProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; every public field below refers to a
   * view inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityPointsView activityPointsView;

  @NonNull
  public final Button addFriend;

  @NonNull
  public final BackButtonView btnBack;

  @NonNull
  public final AppCompatImageView btnOptions;

  /**
   * A ConstraintLayout helper, required like any other child, so a layout without this id makes
   * bind throw.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final GoalIndicatorImageView goalIndicatorToday;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressCircular progressCircular;

  @NonNull
  public final TextView tvStatic;

  @NonNull
  public final NumberCommaTextView tvStepsToday;

  @NonNull
  public final TextView tvStepsTodayTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ItemViewFriendSimpleProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityPointsView activityPointsView, @NonNull Button addFriend,
      @NonNull BackButtonView btnBack, @NonNull AppCompatImageView btnOptions,
      @NonNull Barrier buttonsBarrier, @NonNull GoalIndicatorImageView goalIndicatorToday,
      @NonNull TextView header, @NonNull ProgressCircular progressCircular,
      @NonNull TextView tvStatic, @NonNull NumberCommaTextView tvStepsToday,
      @NonNull TextView tvStepsTodayTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.activityPointsView = activityPointsView;
    this.addFriend = addFriend;
    this.btnBack = btnBack;
    this.btnOptions = btnOptions;
    this.buttonsBarrier = buttonsBarrier;
    this.goalIndicatorToday = goalIndicatorToday;
    this.header = header;
    this.progressCircular = progressCircular;
    this.tvStatic = tvStatic;
    this.tvStepsToday = tvStepsToday;
    this.tvStepsTodayTitle = tvStepsTodayTitle;
    this.tvUserName = tvUserName;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root, so the caller supplies
   * them when adding it.
   */
  @NonNull
  public static ItemViewFriendSimpleProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFriendSimpleProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of its type for the root.
    // Attaching stays false here and is done by hand below, so the returned view is always the
    // layout's own root.
    View root = inflater.inflate(R.layout.item_view_friend_simple_profile, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any required id fails at inflate time as
    // well.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root. For example, if addFriend and header were
   * both missing, the break happens at addFriend and only that id is reported.
   */
  @NonNull
  public static ItemViewFriendSimpleProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.activityPointsView;
      ActivityPointsView activityPointsView = ViewBindings.findChildViewById(rootView, id);
      if (activityPointsView == null) {
        break missingId;
      }

      id = R.id.addFriend;
      Button addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.btnBack;
      BackButtonView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      AppCompatImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.buttonsBarrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.goalIndicatorToday;
      GoalIndicatorImageView goalIndicatorToday = ViewBindings.findChildViewById(rootView, id);
      if (goalIndicatorToday == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressCircular progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tvStatic;
      TextView tvStatic = ViewBindings.findChildViewById(rootView, id);
      if (tvStatic == null) {
        break missingId;
      }

      id = R.id.tvStepsToday;
      NumberCommaTextView tvStepsToday = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsToday == null) {
        break missingId;
      }

      id = R.id.tvStepsTodayTitle;
      TextView tvStepsTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsTodayTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNickName;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a missing child is reported
      // before a root of the wrong type, which would raise ClassCastException here.
      return new ItemViewFriendSimpleProfileBinding((ConstraintLayout) rootView, activityPointsView,
          addFriend, btnBack, btnOptions, buttonsBarrier, goalIndicatorToday, header,
          progressCircular, tvStatic, tvStepsToday, tvStepsTodayTitle, tvUserName, tvUserNickName);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing header gives
    // a name ending in id/header for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
