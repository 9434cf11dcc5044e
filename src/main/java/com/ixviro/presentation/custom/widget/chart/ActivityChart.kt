/*
 * Draws a daily activity chart as a CombinedChart with two bar series and an optional stepped goal
 * line. setData copies the dvo's two item lists and calls updateData. updateData first fits the x
 * range to itemsFirst, then builds the bar data (activities, then steps, then y scaling) and the
 * line data, and animates. The x-axis formatter indexes itemsFirst by the rounded x value, so x
 * values are treated as positions in that list. The init block runs updateData before any dvo
 * exists; this works only because barChartData returns before reading the lateinit dvo when
 * itemsFirst is empty.
 */
package com.ixviro.presentation.custom.widget.chart

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.ixviro.R
import com.ixviro.databinding.ViewActivityChartBinding
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.feature.activity.ActivityChartItemDvo
import com.ixviro.presentation.utils.extensions.dp
import com.ixviro.presentation.utils.extensions.getColorCompat
import com.ixviro.presentation.utils.extensions.orDef
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

class ActivityChart @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Inflated with attachToRoot true, so the chart layout becomes a child of this FrameLayout.
     */
    private val binding = ViewActivityChartBinding.inflate(LayoutInflater.from(context), this, true)

    private val vCombinedChart: CombinedChart = binding.combinedChart
    private val xAxis = vCombinedChart.xAxis
    private val yAxis = vCombinedChart.axisLeft

    /**
     * itemsFirst feeds the steps bars, the x range, the x labels, the goal line and the non-step y
     * maximum. itemsSecond feeds only the activity bars and the step-metric y maximum.
     */
    private val itemsFirst = ArrayList<ActivityChartItemDvo.Item>()
    private val itemsSecond = ArrayList<ActivityChartItemDvo.Item>()
    /**
     * Reused across rebuilds and cleared at the start of each non-empty barChartData call.
     */
    private val dataSets = ArrayList<IBarDataSet>()

    private val X_AXIS_VALUE_FORMATTER = XAxisValueFormatter()

    /**
     * Read only in updateYAxisMaxValue, which runs only when itemsFirst is non-empty, so that is
     * after setData.
     */
    private lateinit var dvo: ActivityChartItemDvo.BarChart

    private var goalSteps: Long? = null

    init {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(getColor(R.color.c809C97A0))
        xAxis.setTypeface(getTypeFace())
        xAxis.setValueFormatter(X_AXIS_VALUE_FORMATTER)
        xAxis.setTextSize(12f)
        xAxis.setAxisLineColor(getColor(R.color.c269C97A0))
        xAxis.setCenterAxisLabels(false)

        yAxis.setAxisLineWidth(1f)
        yAxis.setTextColor(getColor(R.color.c809C97A0))
        yAxis.setTypeface(getTypeFace())
        yAxis.setTextSize(10f)
        yAxis.setAxisMinimum(0f)
        yAxis.setGridColor(getColor(R.color.c269C97A0))
        yAxis.setGridLineWidth(1f)
        yAxis.setDrawAxisLine(false)
        yAxis.setValueFormatter(Y_AXIS_VALUE_FORMATTER)

        vCombinedChart.getDescription().setEnabled(false)
        vCombinedChart.getAxisRight().setEnabled(false)
        vCombinedChart.getLegend().setEnabled(false)
        vCombinedChart.setScaleEnabled(false)
        vCombinedChart.setXAxisRenderer(getXAxisRenderer())
        vCombinedChart.dispatchSetSelected(false)
        // Arguments are left, top, right, bottom offsets in dp.
        vCombinedChart.setViewPortOffsets(
            36f.dp, 5f.dp, 15f.dp,
            35f.dp
        )

        val mAnimator = vCombinedChart.getAnimator()
        val mViewPortHandler = vCombinedChart.getViewPortHandler()

        // The custom renderer is built from the chart's own animator and viewport handler, so the
        // animateY calls still drive it.
        vCombinedChart.setRenderer(
            CustomCombinedChartRenderer(
                vCombinedChart, mAnimator,
                mViewPortHandler
            )
        )

        updateData()
    }

    /**
     * The lists are copied into this view's own lists, so later changes to the dvo's lists don't
     * alter the chart until setData is called again.
     */
    fun setData(dvo: ActivityChartItemDvo.BarChart) {
        this.dvo = dvo
        itemsFirst.clear()
        itemsFirst.addAll(dvo.itemsFirst)
        itemsSecond.clear()
        itemsSecond.addAll(dvo.itemsSecond)
        updateData()
    }

    private fun updateData() {
        updateXAxisMaxValue()
        vCombinedChart.setData(CombinedData().apply {
            setData(barChartData)
            setData(lineChartData)
        });

        (vCombinedChart.getData() as CombinedData).setHighlightEnabled(false)
        // Every update replays a 1500 ms vertical animation.
        vCombinedChart.animateY(1500)
    }

    private val barChartData: BarData
        get() {
            // With no first-list items, the method returns empty data without touching dataSets or
            // the y axis, so the y axis keeps its previous range.
            if (itemsFirst.isEmpty()) {
                return BarData(mutableListOf<IBarDataSet>())
            }

            dataSets.clear()

            // Activity bars are added before steps bars, so dataSets holds activity at index 0 and
            // steps at index 1.
            setActivitiesData()
            setStepsData()

            updateYAxisMaxValue()

            val data = BarData(dataSets)
            // Width is in x units; with x values one apart, a gap of 0.375 remains between
            // neighbouring positions.
            data.setBarWidth(0.625f)

            return data
        }


    private fun setStepsData() {

        val set = CustomBarDataSet(getSteps(), "Steps")
        set.setDrawValues(false)

        val stepsColors = ArrayList<Int>(itemsFirst.size)

        // Colors are added only for non-null y, so the list lines up with the entries from
        // getSteps. Example: y = [5, null, 7] gives two entries colored indigo_100 and indigo_300.
        // If the last item's y is null, no bar gets the darker color.
        itemsFirst.forEachIndexed { index, item ->
            if (item.y != null) stepsColors.add(
                if (index == itemsFirst.lastIndex) getColor(R.color.indigo_300)
                else getColor(R.color.indigo_100)
            )
        }
        set.setColors(stepsColors)

        dataSets.add(set)
    }

    private fun setActivitiesData() {
        val set = CustomBarDataSet(getActivities(), "Activity")
        set.setDrawValues(false)

        val colors = ArrayList<Int>(itemsSecond.size)

        // Same alignment rule as the steps colors, using the indigo_200 and indigo_400 pair.
        itemsSecond.forEachIndexed { index, item ->
            if (item.y != null) colors.add(
                if (index == itemsSecond.lastIndex) getColor(R.color.indigo_400)
                else getColor(R.color.indigo_200)
            )
        }
        set.setColors(colors)

        dataSets.add(set)
    }

    /**
     * Items with null y are dropped, so their x positions show no bar; the !! below follows that
     * filter.
     */
    private fun getSteps(): List<BarEntry> {
        return itemsFirst.asSequence()
            .filter { it.y != null }
            .map { item -> BarEntry(item.x, item.y!!) }
            .toList()
    }

    private fun getActivities(): List<BarEntry> {
        return itemsSecond.asSequence()
            .filter { it.y != null }
            .map { item -> BarEntry(item.x, item.y!!) }
            .toList()
    }

    private fun getTypeFace(): Typeface? {
        return ResourcesCompat.getFont(context, R.font.manrope_regular)
    }

    private fun getColor(res: Int): Int {
        return ContextCompat.getColor(context, res)
    }

    private fun getXAxisRenderer(): XAxisRenderer {
        return ColoredLabelXAxisRenderer(
            vCombinedChart.getViewPortHandler(),
            xAxis,
            vCombinedChart.getTransformer(YAxis.AxisDependency.LEFT),
            getColor(R.color.c809C97A0),
            getColor(R.color.c89838E)
        )
    }

    private fun updateYAxisMaxValue() {
        // Items with null y count as 0, and an empty list gives 0.
        var max = itemsSecond.maxByOrNull { it.y ?: 0f }?.y ?: 0f

        if (dvo.metricType == MetricType.Steps) {
            // For steps, the largest goal in itemsFirst replaces max when it is higher, so the
            // goal line stays inside the axis.
            itemsFirst.maxByOrNull { it.goal }?.goal?.takeIf { it > max }?.let {
                max = it
            }

            yAxis.setAxisMinimum(0f)
            // Adds 20% headroom: max 8000 gives an axis top of 9600.
            yAxis.setAxisMaximum(max.times(1.20f))

            // Examples: 8000 gives 500, 1000 gives 200, 100 gives 20, 30 gives 2. At max ≤ 10, no
            // branch runs and the granularity from the previous call stays.
            if (max > 2500f) {
                yAxis.setGranularity(500f)
            } else if (max > 500) {
                yAxis.setGranularity(200f)
            } else if (max > 50) {
                yAxis.setGranularity(20f)
            } else if (max > 10) {
                yAxis.setGranularity(2f)
            }
        } else {
            // Non-step metrics use the dvo bounds. When dvo.max is null, the maximum comes from
            // itemsFirst's y values, not itemsSecond's.
            yAxis.setAxisMinimum(dvo.min?.toFloat() ?: 0f)
            val maxValue = dvo.max?.toFloat() ?: itemsFirst.maxByOrNull { it.y ?: 0f }?.y ?: 0f
            yAxis.setAxisMaximum(maxValue.times(1.20f))
            yAxis.setGranularity(1f)
        }
    }

    private fun updateXAxisMaxValue() {
        val values = itemsFirst.map { it.x }
        // Half a unit of padding on each side keeps the edge bars whole: x values 0..6 give an
        // axis from -0.5 to 6.5.
        xAxis.setAxisMinimum(values.minByOrNull { it }.orDef(0f) - 0.5f)
        xAxis.setAxisMaximum(values.maxByOrNull { it }.orDef(0f) + 0.5f)
    }

    private val lineChartData: LineData
        get() {
            val lineData: LineData
            // A goal line is drawn only if some goal is positive. It then includes every item,
            // zero goals included, as stepped segments.
            if (itemsFirst.any { it.goal > 0f }) {
                val lineValues = ArrayList<Entry>()

                // map is used here only for its side effect of filling lineValues.
                itemsFirst.map {
                    lineValues.add(Entry(it.x, it.goal))
                }

                val lineDataSet = LineDataSet(lineValues, "")
                lineDataSet.setMode(LineDataSet.Mode.STEPPED)
                lineDataSet.setDrawIcons(false)
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
                lineDataSet.setColor(context.getColorCompat(R.color.chartLine))
                lineDataSet.setLineWidth(1f)
                lineDataSet.setDrawCircleHole(false)
                lineDataSet.setDrawCircles(false)
                lineDataSet.setFormLineWidth(1f)
                lineDataSet.setFormSize(15f)
                lineDataSet.setDrawValues(false)
                lineDataSet.setDrawFilled(false)
                lineData = LineData(lineDataSet)
            } else {
                // An empty line set keeps a LineData object in the CombinedData when there are no
                // goals.
                lineData = LineData(LineDataSet(mutableListOf(), ""))
            }

            return lineData
        }

    inner class XAxisValueFormatter : IndexAxisValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            // Values outside 0..size-1 get an empty label. Inside that range, 2.4 rounds to index
            // 2.
            if (value >= 0 && value <= itemsFirst.size - 1) {
                val item = itemsFirst[value.roundToInt()]
                // The label is the first character of the short weekday name, a newline, then the
                // day of month, e.g. "M\n3" for Monday the 3rd in an English locale.
                val dayOfWeek =
                    SimpleDateFormat("E",Locale.getDefault()).format(item.date).first()
                val day = getDateFormat().format(item.date)

                return "$dayOfWeek\n$day"
            }
            return ""
        }

    }

    companion object {

        private fun getDateFormat(): SimpleDateFormat {
            return SimpleDateFormat("d", Locale.getDefault())
        }

        private val Y_AXIS_VALUE_FORMATTER: ValueFormatter = object : ValueFormatter() {

            override fun getFormattedValue(value: Float): String {

                // Examples: 0 gives "0", 750 gives "750", 2000 gives "2k", 2500 gives "2.5k". The
                // decimal separator follows the default locale.
                val roundedValue = value.roundToInt()
                return when {
                    roundedValue == 0 -> "0"
                    roundedValue < 1000 -> roundedValue.toLong().toString()
                    roundedValue % 1000 == 0 -> String.format("%dk", roundedValue / 1000)
                    else -> String.format("%.1fk", roundedValue / 1000f)
                }
            }
        }
    }

}
