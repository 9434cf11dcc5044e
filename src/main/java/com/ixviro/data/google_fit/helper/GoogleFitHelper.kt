/*
 * Reads fitness entries between two Instants. getEntries accepts any mix of metric kinds, while
 * getDataPoints and getSessions accept only their own kind and return the matching entry type.
 */
package com.ixviro.data.google_fit.helper

import org.threeten.bp.Instant

interface GoogleFitHelper {
    suspend fun getEntries(start: Instant, end: Instant, metrics: Set<GoogleFitMetricType>): List<GoogleFitEntry>

    suspend fun getDataPoints(start: Instant, end: Instant, metrics: Set<GoogleFitMetricType.DataPoint>): List<GoogleFitEntry.DataPoint>

    suspend fun getSessions(start: Instant, end: Instant, metrics: Set<GoogleFitMetricType.Session>): List<GoogleFitEntry.Session>
}
