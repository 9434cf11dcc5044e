// Stand-in for com.github.mikephil.charting.renderer.CombinedChartRenderer (MPAndroidChart, not
// served by the registry): draws a CombinedChart's bars, then its lines over them. Subclasses may
// override drawBars or drawLines to draw them otherwise.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChartRenderer extends DataRenderer {

    protected CombinedChart mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        CombinedData data = mChart.getData();
        if (data == null) return;
        if (data.getBarData() != null) drawBars(c, data.getBarData(), mChart);
        if (data.getLineData() != null) drawLines(c, data.getLineData(), mChart);
    }
}
