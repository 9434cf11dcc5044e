package com.ixviro.domain.model

import java.io.Serializable
import java.util.Date

/**
 * Activity data points
 * Total is steps + activities
 */
data class StepData(val created: Date, val activities: Long, val steps: Long) : Serializable {
    /**
     * Stored at construction, not recomputed. For example, 3 activities plus 500 steps gives 503.
     */
    val totalActivity = activities + steps
}
