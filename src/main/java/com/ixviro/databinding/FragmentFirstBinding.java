/*
 * Keeps typed, non-null references to the views of the fragment_first layout so callers reach them
 * without repeated lookups. The two inflate overloads build the view tree from that layout and
 * pass its root to bind. bind returns a FragmentFirstBinding only when it finds every required
 * view, and throws otherwise. Three included sub-layouts are exposed as nested
 * ViewGoalIndicatorBinding objects instead of raw views. Each reference is final and fixed to the
 * single tree that bind received.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.android.material.button.MaterialButton;
import com.ixviro.R;
import com.ixviro.presentation.custom.ActivityChartView;
import com.ixviro.presentation.custom.TipView;
import com.ixviro.presentation.custom.widget.ActivityPointsView;
import com.ixviro.presentation.custom.widget.BeWellSwipeRefreshLayout;
import com.ixviro.presentation.custom.widget.GoalIndicatorImageView;
import com.ixviro.presentation.custom.widget.NumberCommaTextView;
import com.ixviro.presentation.custom.widget.ProgressCircular;
import com.ixviro.presentation.custom.widget.UnderlinedTextView;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot; the other views are
 * reached through the public fields. The private constructor means no instance exists with a
 * missing view.
 */
public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat activityOverview;

  @NonNull
  public final ActivityPointsView activityPointsView;

  @NonNull
  public final AppCompatImageView btnNotifications;

  @NonNull
  public final UnderlinedTextView btnPointsHistory;

  @NonNull
  public final AppCompatImageView buttonAddNew;

  @NonNull
  public final MaterialButton buttonSyncDevices;

  @NonNull
  public final GoalIndicatorImageView goalIndicatorToday;

  /**
   * Declared as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View indicatorNewNotifications;

  /**
   * A binding rather than a view: it is built by ViewGoalIndicatorBinding.bind from the view found
   * under R.id.lastWeek, and that sub-tree's views are reached through it.
   */
  @NonNull
  public final ViewGoalIndicatorBinding lastWeek;

  @NonNull
  public final ActivityChartView layoutActivityChart;

  @NonNull
  public final RipplePulseLayout layoutRipplepulse;

  @NonNull
  public final RecyclerView overviewList;

  @NonNull
  public final TextView overviewTitle;

  @NonNull
  public final LinearLayoutCompat programEnd;

  @NonNull
  public final ProgressCircular progressCircular;

  @NonNull
  public final BeWellSwipeRefreshLayout refershLayout;

  /**
   * Built the same way as lastWeek, from the view under R.id.sevenDayAverage.
   */
  @NonNull
  public final ViewGoalIndicatorBinding sevenDayAverage;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  /**
   * Built the same way as lastWeek, from the view under R.id.thisWeek.
   */
  @NonNull
  public final ViewGoalIndicatorBinding thisWeek;

  @NonNull
  public final TipView tip;

  @NonNull
  public final TextView tvConnectedDevice;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvPullToRefresh;

  @NonNull
  public final TextView tvStatic;

  @NonNull
  public final NumberCommaTextView tvStepsToday;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Several
   * parameters share a type: seven TextView, two LinearLayoutCompat, two AppCompatImageView and
   * three ViewGoalIndicatorBinding. The argument order in bind must therefore match this list,
   * because swapping two of the same type would still compile but store the wrong view.
   */
  private FragmentFirstBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat activityOverview, @NonNull ActivityPointsView activityPointsView,
      @NonNull AppCompatImageView btnNotifications, @NonNull UnderlinedTextView btnPointsHistory,
      @NonNull AppCompatImageView buttonAddNew, @NonNull MaterialButton buttonSyncDevices,
      @NonNull GoalIndicatorImageView goalIndicatorToday,
      @NonNull View indicatorNewNotifications, @NonNull ViewGoalIndicatorBinding lastWeek,
      @NonNull ActivityChartView layoutActivityChart, @NonNull RipplePulseLayout layoutRipplepulse,
      @NonNull RecyclerView overviewList, @NonNull TextView overviewTitle,
      @NonNull LinearLayoutCompat programEnd, @NonNull ProgressCircular progressCircular,
      @NonNull BeWellSwipeRefreshLayout refershLayout,
      @NonNull ViewGoalIndicatorBinding sevenDayAverage, @NonNull TextView textView5,
      @NonNull TextView textView8, @NonNull ViewGoalIndicatorBinding thisWeek,
      @NonNull TipView tip, @NonNull TextView tvConnectedDevice, @NonNull TextView tvCurrentDay,
      @NonNull TextView tvPullToRefresh, @NonNull TextView tvStatic,
      @NonNull NumberCommaTextView tvStepsToday) {
    this.rootView = rootView;
    this.activityOverview = activityOverview;
    this.activityPointsView = activityPointsView;
    this.btnNotifications = btnNotifications;
    this.btnPointsHistory = btnPointsHistory;
    this.buttonAddNew = buttonAddNew;
    this.buttonSyncDevices = buttonSyncDevices;
    this.goalIndicatorToday = goalIndicatorToday;
    this.indicatorNewNotifications = indicatorNewNotifications;
    this.lastWeek = lastWeek;
    this.layoutActivityChart = layoutActivityChart;
    this.layoutRipplepulse = layoutRipplepulse;
    this.overviewList = overviewList;
    this.overviewTitle = overviewTitle;
    this.programEnd = programEnd;
    this.progressCircular = progressCircular;
    this.refershLayout = refershLayout;
    this.sevenDayAverage = sevenDayAverage;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.thisWeek = thisWeek;
    this.tip = tip;
    this.tvConnectedDevice = tvConnectedDevice;
    this.tvCurrentDay = tvCurrentDay;
    this.tvPullToRefresh = tvPullToRefresh;
    this.tvStatic = tvStatic;
    this.tvStepsToday = tvStepsToday;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the layout parameters written on
   * the root in XML have nothing to resolve against, and the result stays detached.
   */
  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always attaches with false. The inflater then uses parent only to build
    // the root's layout params and returns the layout root itself; with true it would return
    // parent, and bind would get the wrong view.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      // Attaches after inflation and before binding; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // A layout that lacks any required ID fails here, at creation, rather than later when the view
    // is used.
    return bind(root);
  }

  /**
   * Looks up 26 IDs under rootView in a fixed order and stops at the first one that is absent. The
   * root is cast to FrameLayout only after all the lookups pass.
   */
  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID that was
    // just looked up and not found, which the error path reads.
    int id;
    // Each break jumps past the return to the exception code below, so leaving this block either
    // returns a full binding or fails.
    missingId: {
      id = R.id.activityOverview;
      // For example, if both activityOverview and tip are absent, the search breaks here and the
      // message names activityOverview, because it is checked first. The generic result is cast at
      // this assignment, so a view of another class under this ID throws ClassCastException
      // instead of taking the missing-view path.
      LinearLayoutCompat activityOverview = ViewBindings.findChildViewById(rootView, id);
      if (activityOverview == null) {
        break missingId;
      }

      id = R.id.activityPointsView;
      ActivityPointsView activityPointsView = ViewBindings.findChildViewById(rootView, id);
      if (activityPointsView == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      AppCompatImageView btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnPointsHistory;
      UnderlinedTextView btnPointsHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnPointsHistory == null) {
        break missingId;
      }

      id = R.id.buttonAddNew;
      AppCompatImageView buttonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNew == null) {
        break missingId;
      }

      id = R.id.buttonSyncDevices;
      MaterialButton buttonSyncDevices = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyncDevices == null) {
        break missingId;
      }

      id = R.id.goalIndicatorToday;
      GoalIndicatorImageView goalIndicatorToday = ViewBindings.findChildViewById(rootView, id);
      if (goalIndicatorToday == null) {
        break missingId;
      }

      id = R.id.indicatorNewNotifications;
      View indicatorNewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNewNotifications == null) {
        break missingId;
      }

      id = R.id.lastWeek;
      // Fetched as plain View, because it is wrapped in its own binding on the next lines rather
      // than stored directly.
      View lastWeek = ViewBindings.findChildViewById(rootView, id);
      if (lastWeek == null) {
        break missingId;
      }
      // Wraps the view right away, before any later ID is searched.
      ViewGoalIndicatorBinding binding_lastWeek = ViewGoalIndicatorBinding.bind(lastWeek);

      id = R.id.layoutActivityChart;
      ActivityChartView layoutActivityChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityChart == null) {
        break missingId;
      }

      // The resource ID is written layout_ripplepulse, while the local and field use the
      // camel-case form layoutRipplepulse.
      id = R.id.layout_ripplepulse;
      RipplePulseLayout layoutRipplepulse = ViewBindings.findChildViewById(rootView, id);
      if (layoutRipplepulse == null) {
        break missingId;
      }

      id = R.id.overviewList;
      RecyclerView overviewList = ViewBindings.findChildViewById(rootView, id);
      if (overviewList == null) {
        break missingId;
      }

      id = R.id.overviewTitle;
      TextView overviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewTitle == null) {
        break missingId;
      }

      id = R.id.programEnd;
      LinearLayoutCompat programEnd = ViewBindings.findChildViewById(rootView, id);
      if (programEnd == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressCircular progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.refershLayout;
      BeWellSwipeRefreshLayout refershLayout = ViewBindings.findChildViewById(rootView, id);
      if (refershLayout == null) {
        break missingId;
      }

      id = R.id.sevenDayAverage;
      View sevenDayAverage = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayAverage == null) {
        break missingId;
      }
      ViewGoalIndicatorBinding binding_sevenDayAverage = ViewGoalIndicatorBinding.bind(sevenDayAverage);

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.thisWeek;
      View thisWeek = ViewBindings.findChildViewById(rootView, id);
      if (thisWeek == null) {
        break missingId;
      }
      ViewGoalIndicatorBinding binding_thisWeek = ViewGoalIndicatorBinding.bind(thisWeek);

      id = R.id.tip;
      TipView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvConnectedDevice;
      TextView tvConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedDevice == null) {
        break missingId;
      }

      id = R.id.tvCurrentDay;
      TextView tvCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.tvPullToRefresh;
      TextView tvPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvPullToRefresh == null) {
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

      // A root that is not a FrameLayout gets through every lookup and then fails here with
      // ClassCastException. The argument order must match the constructor's parameter list.
      return new FragmentFirstBinding((FrameLayout) rootView, activityOverview, activityPointsView,
          btnNotifications, btnPointsHistory, buttonAddNew, buttonSyncDevices, goalIndicatorToday,
          indicatorNewNotifications, binding_lastWeek, layoutActivityChart, layoutRipplepulse,
          overviewList, overviewTitle, programEnd, progressCircular, refershLayout,
          binding_sevenDayAverage, textView5, textView8, binding_thisWeek, tip, tvConnectedDevice,
          tvCurrentDay, tvPullToRefresh, tvStatic, tvStepsToday);
    }
    // getResourceName gives "package:type/entry", e.g. "com.ixviro:id/tip", so the message
    // reads "Missing required view with ID: com.ixviro:id/tip".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names the first absent view. No partly filled
    // FragmentFirstBinding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
