/*
 * Models one health entry as either a timestamped integer value or a start-to-end span, each
 * tagged with the metric kind of its own variant.
 */
package com.ixviro.data.sync.googleFit.helper

import org.threeten.bp.ZonedDateTime

sealed interface GoogleFitEntry {
    val metricType: GoogleFitMetricType

    data class DataPoint(val dateTime: ZonedDateTime, val value: Int, override val metricType: GoogleFitMetricType.DataPoint) :
        GoogleFitEntry
    data class Session(val startDateTime: ZonedDateTime, val endDateTime: ZonedDateTime, override val metricType: GoogleFitMetricType.Session) :
        GoogleFitEntry
}
