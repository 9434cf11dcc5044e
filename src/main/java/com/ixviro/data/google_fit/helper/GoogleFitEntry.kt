/*
 * Models one fetched reading: a DataPoint holds an integer value at a single time, and a Session
 * spans a start and end time. Each entry is typed to its own kind of metric, so a DataPoint cannot
 * carry SLEEP.
 */
package com.ixviro.data.google_fit.helper

import org.threeten.bp.ZonedDateTime

sealed interface GoogleFitEntry {
    val metricType: GoogleFitMetricType

    data class DataPoint(
        val dateTime: ZonedDateTime,
        val value: Int,
        override val metricType: GoogleFitMetricType.DataPoint,
    ) : GoogleFitEntry

    data class Session(
        val startDateTime: ZonedDateTime,
        val endDateTime: ZonedDateTime,
        override val metricType: GoogleFitMetricType.Session,
    ) : GoogleFitEntry
}
