/*
 * Wraps one recorded activity detail with its optional specification and date, and presents it as
 * an exercise metric that can be edited in whole minutes from 1 to 360. Reading value returns the
 * stored minutes. Setting it replaces detail with a copy whose converted steps are recomputed.
 * Without a specification, the names fall back to a string resource.
 */
package com.ixviro.domain.model

import com.ixviro.R
import com.ixviro.presentation.App
import com.ixviro.presentation.utils.extensions.orDef
import java.util.Date

class DayActivityDetail(
    var detail: ActivityDetail,
    val activitySpecification: ActivitySpecification?,
    val date: Date,
) : MetricActivity {

    val name: String
        get() = activitySpecification?.name ?: App.context.getString(R.string.name_not_found)

    val nameShort: String
        get() = activitySpecification?.nameShort ?: App.context.getString(R.string.name_not_found)

    val description: String?
        get() = activitySpecification?.description

    val id: Long
        get() = detail.activityId

    override val metricType: MetricType
        get() = MetricType.Exercise

    override val maxValue: Int
        get() = 360

    override val minValue: Int
        get() = 1

    override var value: Int
        get() = detail.minutes
        set(value) {
            // The new minutes are multiplied by the specification's equivalentSteps, defaulted
            // through orDef(0). For example, 30 minutes with equivalentSteps 100 gives 3000
            // convertedSteps.
            detail = detail.copy(
                convertedSteps = value.toLong() * activitySpecification?.equivalentSteps.orDef(0),
                minutes = value
            )
        }
    override var text: String? = null

    // Identity is defined by the activity detail only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DayActivityDetail
        return detail == other.detail
    }

    /**
     * Setting value replaces detail, so equality and hash change after an edit; avoid editing
     * instances held as keys in hashed collections.
     */
    override fun hashCode(): Int = detail.hashCode()
}
