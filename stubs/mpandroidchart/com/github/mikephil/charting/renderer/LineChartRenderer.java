// Stand-in for com.github.mikephil.charting.renderer.LineChartRenderer (MPAndroidChart, not served by
// the registry): draws a LineChart's lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {

    protected LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        // Unlike the library, the area under a line is never filled here.
        if (mChart.getData() != null) drawLines(c, mChart.getData(), mChart);
    }
}
