/*
 * Declares suspending reads over an Instant range for a chosen set of metrics: one mixed read,
 * plus typed reads that return only points or only sessions.
 */
package com.ixviro.data.sync.googleFit.helper

import org.threeten.bp.Instant

interface GoogleFitHelper {
    suspend fun getEntries(start: Instant, end: Instant, metrics: Set<GoogleFitMetricType>): List<GoogleFitEntry>
    suspend fun getDataPoints(start: Instant, end: Instant, metrics: Set<GoogleFitMetricType.DataPoint>): List<GoogleFitEntry.DataPoint>
    suspend fun getSessions(start: Instant, end: Instant, metrics: Set<GoogleFitMetricType.Session>): List<GoogleFitEntry.Session>
}
