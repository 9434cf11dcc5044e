package com.ixviro.domain.model

import java.io.Serializable

/**
 * One day's recorded value of a wellness metric, with the member's goal for it and the text
 * entered alongside (the mood tag, for example). goal is null when the member has none.
 */
data class MetricValue(
    val value: Int = 0,
    val goal: Float? = null,
    val text: String? = null,
) : Serializable {

    companion object {
        /**
         * Value 0, so the metric counts as not recorded.
         */
        fun getEmpty() = MetricValue()
    }
}
