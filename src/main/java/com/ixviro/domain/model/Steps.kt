/*
 * Wraps a Long step count as an Int value, declaring bounds 1 to 99999.
 */
package com.ixviro.domain.model

class Steps(
    private var steps: Long,
    override val metricType: MetricType,
    val isGoogleFitConnected: Boolean
) : TypedActivity, MetricActivity, UserDayActivity {

    override var text: String? = null

    override val maxValue = 99999

    override val minValue = 1

    /**
     * Counts above Int.MAX_VALUE lose their high bits on read.
     */
    override var value: Int
        get() = steps.toInt()
        set(steps) {
            this.steps = steps.toLong()
        }

    override fun isEmpty(): Boolean {
        return steps == 0L
    }
}
