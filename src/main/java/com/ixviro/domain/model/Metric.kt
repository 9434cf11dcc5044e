/*
 * Wraps a replaceable metric value with its type and a range. Text and value are exposed through
 * MetricActivity, and the bounds depend on the type: some types use fixed numbers and the rest use
 * the range.
 */
package com.ixviro.domain.model

class Metric(
    private var metricValue : MetricValue,
    private val metricRange: MetricRange,
    override val metricType: MetricType
) : TypedActivity, MetricActivity, UserDayActivity {

    /**
     * Setters never edit fields in place; each replaces the held value with a copy that changes
     * one property.
     */
    override var text: String?
        get() = metricValue.text
        set(newValue) {
            metricValue = metricValue.copy(text = newValue)
        }

    override var value: Int
        get() = if (metricType == MetricType.Sleep) metricValue.value else metricValue.value
        set(newValue) {
            metricValue = metricValue.copy(value = newValue)
        }

    /**
     * For example, Heart always reports 130 whatever the range holds, while Sleep and types such
     * as Mood use the range's max.
     */
    override val maxValue: Int
        get() = when (metricType) {
            MetricType.Sleep -> metricRange.max
            MetricType.Water -> 16
            MetricType.Weight -> 500
            MetricType.Heart -> 130
            else -> metricRange.max
        }

    /**
     * Mindfulness takes 0 as its minimum, but its maximum still comes from the range.
     */
    override val minValue: Int
        get() = when (metricType) {
            MetricType.Sleep -> 1
            MetricType.Water, MetricType.Weight, MetricType.Mindfulness -> 0
            MetricType.Heart -> 45
            else -> metricRange.min
        }

    /**
     * Only a stored value of zero counts as empty; the text is not checked.
     */
    override fun isEmpty(): Boolean {
        return metricValue.value == 0
    }

}
