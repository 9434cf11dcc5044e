/*
 * Checks HealthConnectSyncDataFetcher twice: first as Koin builds it, then with a hand-made client
 * that holds a fixed set of records for yesterday in UTC. The test-built fetcher gets its client
 * from a factory lambda, so each fetch gets a RecordsClient with its own granted set. readRecords
 * answers by record type, and aggregateGroupByPeriod sums steps and averages heart-rate samples
 * per UTC day. The expected posts follow from the numbers in the records.
 */
package com.ixviro.data.sync.healthConnect

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.test.core.app.ApplicationProvider
import com.ixviro.data.sync.SyncDataFetcher
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.feature.healthConnect.HealthConnectPermission
import com.ixviro.testing.BackendRule
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * What the Health Connect fetcher reads, as the sync worker gets it: one post per day and metric
 * (steps and heart rate as Health Connect aggregates them by day, sleep in minutes on the waking
 * day), and nothing where Health Connect is missing (as under Robolectric) or a read permission is
 * not granted. Health Connect here is a client that answers from the records the test makes.
 */
@RunWith(RobolectricTestRunner::class)
class HealthConnectSyncDataFetcherTest {

    @get:Rule
    val backend = BackendRule()

    private val zone = TimeZone.getDefault()

    @After
    fun restore() = TimeZone.setDefault(zone)

    @Test
    fun `the fetcher maps the day's steps, heart rate and sleep into posts, and fails without Health Connect or a permission`() = runBlocking {
        // Day boundaries are computed in UTC to match the client's grouping; the original default
        // zone is restored after the test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        assertEquals(SyncDataFetcher.Result.Failure, GlobalContext.get().get<HealthConnectSyncDataFetcher>().getData())

        // Uses yesterday, so every record below lies wholly in the past.
        val day = LocalDate.now(ZoneOffset.UTC).minusDays(1)
        fun at(hour: Int, minute: Int = 0, second: Int = 0, date: LocalDate = day) =
            date.atTime(hour, minute, second).toInstant(ZoneOffset.UTC)
        // Steps are 1200 + 800 = 2000. Heart samples of 70 and 76 average 73. Sleep from 23:00 the
        // day before to 06:59:30 lasts 479.5 minutes, which the test expects as 479 on the waking
        // day.
        val records = listOf(
            StepsRecord(at(8), null, at(9), null, 1200, Metadata.manualEntry()),
            StepsRecord(at(17), null, at(18), null, 800, Metadata.manualEntry()),
            HeartRateRecord(at(10), null, at(11), null, listOf(HeartRateRecord.Sample(at(10), 70), HeartRateRecord.Sample(at(10, 30), 76)), Metadata.manualEntry()),
            SleepSessionRecord(at(23, date = day.minusDays(1)), null, at(6, 59, 30), null, Metadata.manualEntry()),
        )
        // Every permission value the app's enum lists.
        val all = HealthConnectPermission.values().map { it.value }.toSet()
        // Builds a new fetcher on each call, whose client grants exactly the given set.
        suspend fun fetch(granted: Set<String>) =
            HealthConnectSyncDataFetcher(ApplicationProvider.getApplicationContext()) { RecordsClient(granted, records) }.getData()

        val posts = (fetch(all) as SyncDataFetcher.Result.Success).data
            .map { Triple(it.metric.metricType, it.metric.value, it.date.toString()) }
        // The posts are compared as a list, so the order steps, heart, sleep is part of the
        // expectation.
        assertEquals(listOf(Triple(MetricType.Steps, 2000, "$day"), Triple(MetricType.Heart, 73, "$day"), Triple(MetricType.Sleep, 479, "$day")), posts)
        // Dropping only the sleep permission fails the whole fetch, not just the sleep post.
        assertEquals(SyncDataFetcher.Result.Failure, fetch(all - HealthConnectPermission.SLEEP.value))
    }

    /** Grants the given permissions and aggregates its records by UTC day, as Health Connect would. */
    private class RecordsClient(val granted: Set<String>, val records: List<Record>) : HealthConnectClient {
        override val permissionController = object : PermissionController {
            override suspend fun getGrantedPermissions() = granted
            override suspend fun revokeAllPermissions() = TODO()
        }

        /**
         * Returns every record of the requested type, whatever the time range in the request, as
         * one page with no next-page token.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>) =
            ReadRecordsResponse(records.filter { request.recordType.isInstance(it) } as List<T>, null)

        /**
         * Ignores the request's metrics and range: sleep records are dropped and the rest are
         * grouped by the UTC date of their start time.
         */
        override suspend fun aggregateGroupByPeriod(request: AggregateGroupByPeriodRequest) = records
            .filter { it !is SleepSessionRecord }
            .groupBy { (if (it is StepsRecord) it.startTime else (it as HeartRateRecord).startTime).atZone(ZoneOffset.UTC).toLocalDate() }
            .map { (date, dayRecords) ->
                val steps = dayRecords.filterIsInstance<StepsRecord>().sumOf { it.count }
                // A day without heart-rate samples averages an empty list to NaN, which toLong
                // turns into 0.
                val bpm = dayRecords.filterIsInstance<HeartRateRecord>().flatMap { it.samples }.map { it.beatsPerMinute }.average().toLong()
                val values = mapOf(StepsRecord.COUNT_TOTAL.metricKey to steps, HeartRateRecord.BPM_AVG.metricKey to bpm)
                // Each group covers its date from midnight to the next midnight.
                AggregationResultGroupedByPeriod(AggregationResult(values, emptyMap(), emptySet()), date.atStartOfDay(), date.plusDays(1).atStartOfDay())
            }

        /**
         * Each remaining member throws NotImplementedError, so a fetch that reaches any of them
         * fails the test.
         */
        override suspend fun insertRecords(records: List<Record>) = TODO()
        override suspend fun updateRecords(records: List<Record>) = TODO()
        override suspend fun deleteRecords(recordType: KClass<out Record>, recordIdsList: List<String>, clientRecordIdsList: List<String>) = TODO()
        override suspend fun deleteRecords(recordType: KClass<out Record>, timeRangeFilter: TimeRangeFilter) = TODO()
        override suspend fun <T : Record> readRecord(recordType: KClass<T>, recordId: String) = TODO()
        override suspend fun aggregate(request: AggregateRequest) = TODO()
        override suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest) = TODO()
        override suspend fun getChangesToken(request: ChangesTokenRequest) = TODO()
        override suspend fun getChanges(changesToken: String) = TODO()
    }
}
