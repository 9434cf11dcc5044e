/*
 * Binds the layout_activity_chart layout, whose root is a CardView, to typed fields for an
 * ActivityChart, three image views and four text views. Callers either inflate the layout through
 * one of the two inflate overloads or pass an existing root to bind. Both paths end in bind, which
 * resolves all eight children by id. bind returns only when every lookup succeeds; otherwise it
 * throws a NullPointerException whose message carries the resource name of the first id not found.
 * Fields are final, so a binding keeps pointing at the same views for its lifetime.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.chart.ActivityChart;

public final class LayoutActivityChartBinding implements ViewBinding {
  /**
   * Root of the layout as returned by getRoot; the cast in bind fixes its type to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the app's ActivityChart, so the view with id chart must be that class or a subclass,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ActivityChart chart;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final AppCompatImageView iv3;

  @NonNull
  public final TextView staticActivities;

  @NonNull
  public final TextView staticDailyGoal;

  @NonNull
  public final TextView staticSteps;

  @NonNull
  public final TextView tvMonth;

  private LayoutActivityChartBinding(@NonNull CardView rootView, @NonNull ActivityChart chart,
      @NonNull AppCompatImageView iv, @NonNull AppCompatImageView iv2,
      @NonNull AppCompatImageView iv3, @NonNull TextView staticActivities,
      @NonNull TextView staticDailyGoal, @NonNull TextView staticSteps, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.chart = chart;
    this.iv = iv;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.staticActivities = staticActivities;
    this.staticDailyGoal = staticDailyGoal;
    this.staticSteps = staticSteps;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the CardView root without attaching it; attachToParent set
    // to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eight lookups run in field order, chart first and tvMonth last, and the first null ends the
    // block with id naming that view. For example, a layout lacking iv2 and iv3 reports iv2 and
    // never searches the rest.
    missingId: {
      id = R.id.chart;
      ActivityChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      AppCompatImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.staticActivities;
      TextView staticActivities = ViewBindings.findChildViewById(rootView, id);
      if (staticActivities == null) {
        break missingId;
      }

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

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Reached only with all eight views found.
      return new LayoutActivityChartBinding((CardView) rootView, chart, iv, iv2, iv3,
          staticActivities, staticDailyGoal, staticSteps, tvMonth);
    }
    // Converts the numeric id to its resource name, so the message names the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
