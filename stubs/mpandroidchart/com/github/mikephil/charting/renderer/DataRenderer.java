// Stand-in for com.github.mikephil.charting.renderer.DataRenderer (MPAndroidChart, not served by the
// registry): draws a chart's data; here as plain bars (rectangles) and lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {

    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public abstract void drawData(Canvas c);

    /** Draws each entry as a rectangle from 0 to its value, barWidth wide, in the entry's colour. */
    protected void drawBars(Canvas c, BarData data, BarLineChartBase<?> chart) {
        // Each entry becomes one plain rectangle, whereas the library's bar renderer can also draw
        // shadows and borders and splits stacked entries into segments.
        mRenderPaint.setStyle(Paint.Style.FILL);
        float halfWidth = data.getBarWidth() / 2f;
        float[] rect = new float[4];
        for (IBarDataSet set : data.getDataSets()) {
            Transformer trans = chart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                rect[0] = e.getX() - halfWidth;
                rect[1] = e.getY() * mAnimator.getPhaseY();
                rect[2] = e.getX() + halfWidth;
                rect[3] = 0f;
                trans.pointValuesToPixel(rect);
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(rect[0], Math.min(rect[1], rect[3]), rect[2], Math.max(rect[1], rect[3]), mRenderPaint);
            }
        }
    }

    /** Draws each data set as a line through its entries (flat then up or down when stepped), with circles if on. */
    protected void drawLines(Canvas c, LineData data, BarLineChartBase<?> chart) {
        // Every mode except STEPPED is drawn as straight segments, where the library curves
        // CUBIC_BEZIER and HORIZONTAL_BEZIER; all entries are drawn, and phaseX is ignored.
        float[] pt = new float[2];
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Transformer trans = chart.getTransformer(set.getAxisDependency());
            Path path = new Path();
            float prevY = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                pt[0] = e.getX();
                pt[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pt);
                if (i == 0) {
                    path.moveTo(pt[0], pt[1]);
                } else {
                    if (set.getMode() == LineDataSet.Mode.STEPPED) path.lineTo(pt[0], prevY);
                    path.lineTo(pt[0], pt[1]);
                }
                prevY = pt[1];
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
            if (set instanceof LineDataSet && ((LineDataSet) set).isDrawCirclesEnabled()) {
                drawCircles(c, (LineDataSet) set, trans);
            }
        }
    }

    private void drawCircles(Canvas c, LineDataSet set, Transformer trans) {
        float[] pt = new float[2];
        // Circles are filled with no hole, whereas the library draws a hole by default.
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(set.getCircleColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pt[0] = e.getX();
            pt[1] = e.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(pt);
            c.drawCircle(pt[0], pt[1], set.getCircleRadius(), mRenderPaint);
        }
    }
}
