/*
 * Wraps the inflated chart layout so callers reach its FrameLayout root and CombinedChart without
 * their own lookups. Both inflate overloads end in bind, which checks that the chart child exists
 * before it builds the binding.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.ixviro.R;

/**
 * Binding for R.layout.view_activity_chart: the combined bar and line chart of ActivityChart.
 */
public final class ViewActivityChartBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts it to FrameLayout, so a
   * layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CombinedChart combinedChart;

  private ViewActivityChartBinding(@NonNull FrameLayout rootView,
      @NonNull CombinedChart combinedChart) {
    this.rootView = rootView;
    this.combinedChart = combinedChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params. The addView below does the attaching and needs a non-null parent whenever the flag
    // is true.
    View root = inflater.inflate(R.layout.view_activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.combinedChart;
      // On a null result the labeled break skips construction and leaves id at R.id.combinedChart,
      // whose resource name goes into the thrown message.
      CombinedChart combinedChart = ViewBindings.findChildViewById(rootView, id);
      if (combinedChart == null) {
        break missingId;
      }

      return new ViewActivityChartBinding((FrameLayout) rootView, combinedChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
