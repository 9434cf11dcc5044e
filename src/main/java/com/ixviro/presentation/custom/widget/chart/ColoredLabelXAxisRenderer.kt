package com.ixviro.presentation.custom.widget.chart

import android.graphics.Canvas
import androidx.annotation.ColorInt
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws two-line x-axis labels such as "M\n5" in two colours: the first line (the weekday) in
 * firstLineColor, the lines under it (the day of month) in otherLinesColor.
 */
class ColoredLabelXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer,
    @ColorInt private val firstLineColor: Int,
    @ColorInt private val otherLinesColor: Int
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float) {
        val lineHeight = mAxisLabelPaint.textSize * 1.2f
        formattedLabel.split("\n").forEachIndexed { index, line ->
            mAxisLabelPaint.color = if (index == 0) firstLineColor else otherLinesColor
            c.drawText(line, x, y + index * lineHeight, mAxisLabelPaint)
        }
    }
}
