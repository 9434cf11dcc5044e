package com.ixviro.presentation.custom.widget.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.max
import kotlin.math.min

/**
 * Draws a combined chart like the library does (bars, then the lines over them), with each bar's top
 * corners rounded: the radius is half the bar's width, or half its height for a short bar.
 */
class CustomCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CombinedChartRenderer(chart, animator, viewPortHandler) {

    private val bar = RectF()
    private val points = FloatArray(4)

    override fun drawBars(c: Canvas, data: BarData, chart: BarLineChartBase<*>) {
        mRenderPaint.style = Paint.Style.FILL
        val halfWidth = data.barWidth / 2f
        data.dataSets.forEach { set ->
            val transformer = chart.getTransformer(set.axisDependency)
            for (i in 0 until set.entryCount) {
                val entry = set.getEntryForIndex(i)
                points[0] = entry.x - halfWidth
                points[1] = entry.y * mAnimator.phaseY
                points[2] = entry.x + halfWidth
                points[3] = 0f
                transformer.pointValuesToPixel(points)
                bar.set(points[0], min(points[1], points[3]), points[2], max(points[1], points[3]))

                val radius = min(bar.width(), bar.height()) / 2f
                mRenderPaint.color = set.getColor(i)
                c.drawRoundRect(bar, radius, radius, mRenderPaint)
                // Squares off the bottom corners.
                c.drawRect(bar.left, bar.top + radius, bar.right, bar.bottom, mRenderPaint)
            }
        }
    }
}
