/*
 * A card that shows one activity metric at a time: a selectable list of metric items, a period
 * label with previous/next buttons, and either a line chart or a bar chart. setItems fills the
 * list and shows the first checked item, and tapping a list item calls onTypeSelected and then
 * rebuilds the list. onTypeSelected picks the visible chart, reports the metric through
 * metricTypeSelected and, for line charts, refills the shared items list. The x-axis formatter,
 * the goal data set and both axis-range methods read that list, so it must be filled before
 * setChartData and the axis updates run.
 */
package com.ixviro.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ixviro.R
import com.ixviro.databinding.ViewActivityChart2Binding
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.custom.widget.chart.ColoredLabelXAxisRenderer
import com.ixviro.presentation.feature.activity.ActivityChartItemAdapter
import com.ixviro.presentation.feature.activity.ActivityChartItemDvo
import com.ixviro.presentation.utils.extensions.getColorCompat
import com.ixviro.presentation.utils.extensions.getDp
import com.ixviro.presentation.utils.extensions.getFontCompat
import com.ixviro.presentation.utils.extensions.getItems
import com.ixviro.presentation.utils.extensions.setItems
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import timber.log.Timber

class ActivityChartView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : CardView(context, attributeSet) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * card.
     */
    private val binding = ViewActivityChart2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val vPeriod get() = binding.period
    private val vPrev get() = binding.prev
    private val vNext get() = binding.next
    private val vName get() = binding.name
    private val vChartLine get() = binding.chartLine
    private val vChartBar get() = binding.chartBar
    private val vList get() = binding.list
    /**
     * A getter, so a new list is built on each access; these six views are shown only when the bar
     * chart is visible and the metric is Steps.
     */
    private val vBarChartLegends get() = listOf(
        binding.iv,
        binding.iv2,
        binding.iv3,
        binding.staticActivities,
        binding.staticDailyGoal,
        binding.staticSteps
    )

    private val bgColor = context.getColorCompat(R.color.grey_50)

    /**
     * An inner class reading items, so its labels follow whichever line-chart points were loaded
     * last.
     */
    private val X_AXIS_VALUE_FORMATTER = XAxisValueFormatter()

    /**
     * Points of the current line chart. It is cleared and refilled on each line-chart selection
     * and left unchanged when a bar chart is chosen.
     */
    private val items = mutableListOf<ActivityChartItemDvo.Item>()

    /**
     * Property initializers and init run in textual order, so binding and bgColor are already set
     * when this block uses them.
     */
    init {
        setCardBackgroundColor(bgColor)
        radius = 10f.getDp()
        initList()
        initChart()
    }

    private fun initList() {
        val adapter = ListDelegationAdapter(
            ActivityChartItemAdapter { dvo ->
                onTypeSelected(dvo)
                // onTypeSelected runs first, then each item is copied with, as copy's first
                // argument, whether its metric type matches the tapped one.
                vList.setItems(vList.getItems<ActivityChartItemDvo>().map { it.copy(it.metricType == dvo.metricType) })
            }
        )

        vList.adapter = adapter
        vList.addItemDecoration(HorizontalSpaceItemDecoration(10))
    }

    fun setPeriodName(period: String) {
        vPeriod.text = period
        // Breaks the period after the separator when it doesn't fit on one line
        vPeriod.post {
            // lineCount is only known after layout, hence the post.
            if (vPeriod.lineCount > 1) {
                try {
                    vPeriod.text = buildSpannedString {
                        // Text such as "A - B" becomes "A - ", a line break, then "B". Without the
                        // separator, list[1] throws and the error is logged, which leaves the
                        // one-line text in place.
                        val list = period.split(" - ")
                        append(list[0])
                        append(" - ")
                        appendLine()
                        append(list[1])
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                }
            }
        }
    }

    fun setOnPrevPeriodClicked(block: () -> Unit) {
        // Each call replaces the previous listener, and the same holds for the next button.
        vPrev.setOnClickListener { block() }
    }

    fun setOnNextPeriodClicked(block: () -> Unit) {
        vNext.setOnClickListener { block() }
    }

    fun setItems(items: List<ActivityChartItemDvo>) {
        vList.setItems(items)

        // Only the first checked item drives the charts. If none is checked, the name and charts
        // keep the previous selection.
        items.firstOrNull { it.isChecked }?.let { onTypeSelected(it) }
    }

    private fun onTypeSelected(dvo: ActivityChartItemDvo) {
        vName.text = dvo.metricType.getLocalizedName(context)
        metricTypeSelected(dvo.metricType)

        // GONE rather than INVISIBLE, so the hidden chart takes no layout space.
        fun View.toggle(visible: Boolean) {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }

        vChartLine.toggle(dvo is ActivityChartItemDvo.LineChart)
        vChartBar.toggle(dvo is ActivityChartItemDvo.BarChart)

        // Reads vChartBar.isVisible, so it must come after the chart toggles above.
        vBarChartLegends.forEach {
            it.toggle(
                vChartBar.isVisible && dvo.metricType == MetricType.Steps
            )
        }

        when {
            // At most one branch runs. If dvo is neither subtype, both charts stay hidden and
            // nothing is drawn.
            vChartLine.isVisible -> {
                items.clear()
                (dvo as ActivityChartItemDvo.LineChart).let {
                    items += it.items
                    // Items with a null y are left out of the drawn line but stay in items, so
                    // they still get x labels and count toward the goal line and the x range.
                    val entries = it.items
                        .filter { item -> item.y != null }
                        .map { item ->
                            Entry(item.x, item.y!!)
                        }
                    setChartData(entries, color = context.getColorCompat(R.color.deep_orange_500))
                    updateYAxisMaxValue(it)
                    updateXAxisMaxValue()
                }
            }

            vChartBar.isVisible -> {
                setBarChartData(dvo as ActivityChartItemDvo.BarChart)
            }
        }
    }

    private fun initChart() {
        vChartLine.apply {
            setBackgroundColor(bgColor)
            description.isEnabled = false
            // Touch is off, so the chart cannot be zoomed or scrolled.
            setTouchEnabled(false)
            setDrawGridBackground(false)
        }

        // With the right axis disabled, values scale only against the left axis, whose transformer
        // the renderer below uses.
        vChartLine.axisRight.isEnabled = false

        val xAxisRenderer = ColoredLabelXAxisRenderer(
            vChartLine.viewPortHandler,
            vChartLine.xAxis,
            vChartLine.getTransformer(YAxis.AxisDependency.LEFT),
            context.getColorCompat(R.color.c809C97A0),
            context.getColorCompat(R.color.c89838E)
        )

        vChartLine.setXAxisRenderer(xAxisRenderer)

        // Left, top, right and bottom offsets in dp, leaving room for the y labels and the
        // two-line x labels.
        vChartLine.setViewPortOffsets(36f.getDp(), 5f.getDp(), 15f.getDp(), 35f.getDp())

        vChartLine.legend.isEnabled = false

        vChartLine.xAxis.apply {
            setDrawGridLines(false)
            granularity = 1f // minimum axis-step (interval) is 1
            position = XAxis.XAxisPosition.BOTTOM
            setDrawAxisLine(false)
            textColor = context.getColorCompat(R.color.grey_300)
            valueFormatter = X_AXIS_VALUE_FORMATTER
            setCenterAxisLabels(false)
            textSize = 12f
            typeface = context.getFontCompat(R.font.manrope_regular)
        }

        vChartLine.axisLeft.apply {
            granularity = 1f // minimum axis-step (interval) is 1
            setDrawAxisLine(false)
            textColor = context.getColorCompat(R.color.grey_300)
            gridColor = context.getColorCompat(R.color.grey_300)
        }
    }

    inner class XAxisValueFormatter : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Values outside 0..items.size-1 give an empty label. With 7 items, the padded bounds
            // -0.5 and 6.5 are blank and 2.4 rounds to index 2. With no items, every value is
            // rejected.
            val index = (if (value == 0f) 0.0 else value + 0.0).takeIf {
                !(it < 0.0 || it > items.size - 1)
            } ?: return ""

            // The label is the first character of the locale's weekday name, a line break, and the
            // day of the month.
            return items[index.roundToInt()].date.let { date ->
                val dayOfWeek = SimpleDateFormat("E", Locale.getDefault())
                    .format(date)
                    .first()

                val dayOfMonth = SimpleDateFormat("d", Locale.getDefault())
                    .format(date)

                "$dayOfWeek\n$dayOfMonth"
            }
        }
    }

    private fun setChartData(values: List<Entry>, @ColorInt color: Int) {
        val chartData = LineDataSet(values, "").apply {
            setDrawIcons(false)
            this.color = color
            setCircleColor(color)
            lineWidth = 2f
            circleRadius = 4f
            circleHoleRadius = 2f
            setDrawCircleHole(true)
            formLineWidth = 1f
            formSize = 15f
            valueTextSize = 9f
            setDrawValues(false)
            setDrawFilled(false)
        }

        // A two-set LineData: the metric line and the goal line. The goal line is empty when no
        // item has a positive goal.
        vChartLine.data = LineData(
            mutableListOf<ILineDataSet>().apply {
                add(chartData)
                add(getGoalDataSet())
            }
        )

        vChartLine.invalidate()
    }

    private fun setBarChartData(dvo: ActivityChartItemDvo.BarChart) {
        vChartBar.setData(dvo)
    }

    private fun getGoalDataSet(): LineDataSet {
        // Once any item has a goal above 0, the stepped goal line covers every item, including
        // those whose goal is 0.
        return items.firstOrNull { it.goal > 0f }?.let {
            with(items) {
                LineDataSet(
                    map { chart -> Entry(chart.x, chart.goal) },
                    ""
                ).apply {
                    mode = LineDataSet.Mode.STEPPED
                    setDrawIcons(false)
                    axisDependency = YAxis.AxisDependency.LEFT
                    color = context.getColorCompat(R.color.chartLine)
                    lineWidth = 1f
                    setDrawCircleHole(false)
                    setDrawCircles(false)
                    formLineWidth = 1f
                    formSize = 15f
                    setDrawValues(false)
                    setDrawFilled(false)
                }
            }
        } ?: LineDataSet(listOf(), "")
    }

    /**
     * Called on each selection, from setItems as well as from list taps.
     */
    var metricTypeSelected: (MetricType) -> Unit = {}

    private fun updateYAxisMaxValue(dvo: ActivityChartItemDvo.LineChart) {
        with(vChartLine.axisLeft) {
            // A missing min falls back to 0.
            axisMinimum = dvo.min?.toFloat() ?: 0f

            // The ceiling is dvo.max, or else the largest y, times 1.2; for example, a peak of
            // 1000 gives 1200. Null y values count as 0, so all-null data gives a maximum of 0.
            axisMaximum = (dvo.max?.toFloat()
                ?: (items.maxByOrNull { it.y ?: 0f }?.y ?: 0f)
                ).times(1.2f)
        }
    }

    private fun updateXAxisMaxValue() {
        val xData = items.map { it.x }
        with(vChartLine.xAxis) {
            // Padding of half a step on each side keeps the end points off the edges. For example,
            // x values 0..6 give a range of -0.5..6.5.
            axisMinimum = (xData.minOrNull() ?: 0f) - 0.5f
            axisMaximum = (xData.maxOrNull() ?: 0f) + 0.5f
        }
    }
}
