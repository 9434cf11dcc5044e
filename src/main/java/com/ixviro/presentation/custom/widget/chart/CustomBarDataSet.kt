package com.ixviro.presentation.custom.widget.chart

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import kotlin.math.roundToInt

/**
 * A bar data set whose colours are given one per chart position rather than one per entry: the
 * chart leaves out the days that have no value, so the colour of a bar is the one at its x (the
 * day's position), which keeps e.g. the last day's colour on the last day's bar.
 */
class CustomBarDataSet(yVals: List<BarEntry>, label: String) : BarDataSet(yVals, label) {

    override fun getColor(index: Int): Int {
        val position = getEntryForIndex(index).x.roundToInt()
        // A position outside the colours falls back to the colours taken in turn.
        return colors.getOrNull(position) ?: super.getColor(index)
    }
}
