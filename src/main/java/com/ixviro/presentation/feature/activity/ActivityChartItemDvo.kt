/*
 * Models activity chart rows as a sealed adapter item with bar and line variants that share a
 * metric type, a checked state and optional min and max bounds. Each point holds a date, x, an
 * optional y and a goal. copy(isChecked) rebuilds either variant with only the checked flag
 * changed.
 */
package com.ixviro.presentation.feature.activity

import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.base.IAdapterItem
import java.util.Date

sealed class ActivityChartItemDvo(
    open val metricType: MetricType,
    open val isChecked: Boolean,
    open val min: Int?,
    open val max: Int?,
) : IAdapterItem {

    /**
     * When itemsSecond is omitted, each point is copied from itemsFirst with y forced to 0f, so
     * both series have the same length and dates.
     */
    data class BarChart(
        override val metricType: MetricType,
        override val isChecked: Boolean,
        override val min: Int?,
        override val max: Int?,
        val itemsFirst: List<Item>,
        val itemsSecond: List<Item> = itemsFirst.map { lineItem ->
            Item(
                lineItem.date,
                lineItem.x,
                0f,
                lineItem.goal
            )
        },
    ) : ActivityChartItemDvo(metricType, isChecked, min, max)

    data class LineChart(
        override val metricType: MetricType,
        override val isChecked: Boolean,
        override val min: Int?,
        override val max: Int?,
        val items: List<Item>,
    ) : ActivityChartItemDvo(metricType, isChecked, min, max)

    data class Item(
        val date: Date,
        val x: Float,
        val y: Float?,
        val goal: Float = 0f,
    )

    /**
     * LineChart is checked first, and any other instance is cast to BarChart, the only other
     * subclass declared here.
     */
    fun copy(isChecked: Boolean): ActivityChartItemDvo =
        if (this is LineChart) {
            copy(
                metricType = metricType,
                isChecked = isChecked,
                items = items,
                min = min,
                max = max
            )
        } else {
            // The cast smart-casts this, so the next call uses BarChart's generated copy.
            this as BarChart
            copy(
                metricType = metricType,
                isChecked = isChecked,
                itemsFirst = itemsFirst,
                itemsSecond = itemsSecond,
                min = min,
                max = max
            )
        }
}
