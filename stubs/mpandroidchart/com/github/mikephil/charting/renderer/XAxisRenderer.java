// Stand-in for com.github.mikephil.charting.renderer.XAxisRenderer (MPAndroidChart, not served by
// the registry): draws the x axis's line, grid lines and labels. Subclasses may override drawLabel
// (e.g. to colour some labels through mAxisLabelPaint).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint();
    protected Paint mAxisLinePaint = new Paint();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        float[] pt = new float[2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            pt[0] = mXAxis.mEntries[i];
            pt[1] = 0f;
            mTrans.pointValuesToPixel(pt);
            c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        // Every position except BOTTOM counts as top here, while the library also handles the
        // inside and both-sided positions.
        float y = labelsAtBottom() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    /** Draws the label of each label value of the axis, below or above the content. */
    public void renderAxisLabels(Canvas c) {
        // Only isEnabled is checked, whereas the library also skips the labels when
        // isDrawLabelsEnabled is false.
        if (!mXAxis.isEnabled()) return;
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        // The gap scales with text size, while the library places the labels by the axis's yOffset
        // instead.
        float y = labelsAtBottom()
                ? mViewPortHandler.contentBottom() + mXAxis.getTextSize() * 1.5f
                : mViewPortHandler.contentTop() - mXAxis.getTextSize() / 2f;
        float[] pt = new float[2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            pt[0] = mXAxis.mEntries[i];
            pt[1] = 0f;
            mTrans.pointValuesToPixel(pt);
            drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i]), pt[0], y);
        }
    }

    /** Draws the label's lines one under the other, the first with its baseline at y, centred on x. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y) {
        String[] lines = formattedLabel.split("\n");
        for (int i = 0; i < lines.length; i++) {
            c.drawText(lines[i], x, y + i * mAxisLabelPaint.getTextSize() * 1.2f, mAxisLabelPaint);
        }
    }

    private boolean labelsAtBottom() {
        return mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    }
}
