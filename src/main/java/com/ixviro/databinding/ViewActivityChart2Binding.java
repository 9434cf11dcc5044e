/*
 * Binds view_activity_chart_2: a LinearLayout root holding thirteen children, including a custom
 * ActivityChart, an MPAndroidChart LineChart, a RecyclerView, prev and next images and several
 * text and image views. inflate creates the layout and always passes it through bind. bind
 * searches the ids in field order and stops at the first one it cannot find, so a returned binding
 * has every field set. The fields are final, so a caller that re-inflates must use the new binding
 * rather than the old references.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.chart.ActivityChart;

/**
 * Binding for R.layout.view_activity_chart_2, the content of ActivityChartView: metric name, period
 * with its arrows, the metric list, the line and bar charts and the bar chart's legend.
 */
public final class ViewActivityChart2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom ActivityChart, so the layout must place that class under R.id.chartBar.
   */
  @NonNull
  public final ActivityChart chartBar;

  /**
   * Typed as the MPAndroidChart LineChart, whose data and styling are set on this reference.
   */
  @NonNull
  public final LineChart chartLine;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  /**
   * Found only as a RecyclerView; this binding does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final TextView period;

  @NonNull
  public final AppCompatImageView prev;

  @NonNull
  public final TextView staticActivities;

  @NonNull
  public final TextView staticDailyGoal;

  @NonNull
  public final TextView staticSteps;

  /**
   * Private. bind is the only caller, and it passes the views in the same order it found them.
   */
  private ViewActivityChart2Binding(@NonNull LinearLayout rootView, @NonNull ActivityChart chartBar,
      @NonNull LineChart chartLine, @NonNull ImageView iv, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull RecyclerView list, @NonNull TextView name,
      @NonNull AppCompatImageView next, @NonNull TextView period, @NonNull AppCompatImageView prev,
      @NonNull TextView staticActivities, @NonNull TextView staticDailyGoal,
      @NonNull TextView staticSteps) {
    this.rootView = rootView;
    this.chartBar = chartBar;
    this.chartLine = chartLine;
    this.iv = iv;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.list = list;
    this.name = name;
    this.next = next;
    this.period = period;
    this.prev = prev;
    this.staticActivities = staticActivities;
    this.staticDailyGoal = staticDailyGoal;
    this.staticSteps = staticSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityChart2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params while attachToRoot stays false. The root is added only when
   * attachToParent is true, and a null parent then fails at addView.
   */
  @NonNull
  public static ViewActivityChart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_chart_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityChart2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A null result breaks out with id unchanged, so the
    // error names exactly that view.
    int id;
    missingId: {
      id = R.id.chartBar;
      // The result of findChildViewById is checked against the declared type at each assignment. A
      // view of the wrong class under an id throws ClassCastException rather than reaching the
      // null check.
      ActivityChart chartBar = ViewBindings.findChildViewById(rootView, id);
      if (chartBar == null) {
        break missingId;
      }

      id = R.id.chartLine;
      LineChart chartLine = ViewBindings.findChildViewById(rootView, id);
      if (chartLine == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      // Example: if list is absent, chartBar, chartLine, iv, iv2 and iv3 are found first, this
      // lookup returns null, and bind throws with R.id.list's name. The views after it are never
      // searched.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.prev;
      AppCompatImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.staticActivities;
      TextView staticActivities = ViewBindings.findChildViewById(rootView, id);
      if (staticActivities == null) {
        break missingId;
      }

      // With several views missing, only the earliest in this order is reported. For example, if
      // both staticDailyGoal and staticSteps are absent, the message names staticDailyGoal.
      id = R.id.staticDailyGoal;
      TextView staticDailyGoal = ViewBindings.findChildViewById(rootView, id);
      if (staticDailyGoal == null) {
        break missingId;
      }

      id = R.id.staticSteps;
      TextView staticSteps = ViewBindings.findChildViewById(rootView, id);
      if (staticSteps == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new ViewActivityChart2Binding((LinearLayout) rootView, chartBar, chartLine, iv, iv2,
          iv3, list, name, next, period, prev, staticActivities, staticDailyGoal, staticSteps);
    }
    // getResourceName turns the int id into its package:type/entry form, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
