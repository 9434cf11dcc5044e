package com.ixviro.data.sync.healthConnect

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import com.ixviro.data.sync.SyncDataFetcher
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricPost
import com.ixviro.domain.model.MetricRange
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.MetricValue
import com.ixviro.presentation.feature.healthConnect.HealthConnectPermission
import timber.log.Timber
import java.time.Duration
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.concurrent.CancellationException

/**
 * Reads what GoogleFitSyncDataFetcher reads, from Health Connect: daily steps and heart rate, and
 * sleep in minutes on the waking day. The client is made on each run, so an unavailable Health
 * Connect (getOrCreate throws) gives Failure.
 */
class HealthConnectSyncDataFetcher(
    applicationContext: Context,
    private val client: () -> HealthConnectClient = { HealthConnectClient.getOrCreate(applicationContext) },
) : SyncDataFetcher {

    override suspend fun getData(): SyncDataFetcher.Result {
        val data = try {
            getDataImpl(client())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e)
            null
        }

        return data?.let { SyncDataFetcher.Result.Success(it) } ?: SyncDataFetcher.Result.Failure
    }

    private suspend fun getDataImpl(client: HealthConnectClient): List<MetricPost>? {
        // As with Google Fit, read access to steps, heart rate and sleep is required together.
        val granted = client.permissionController.getGrantedPermissions()
        if (!granted.containsAll(READ_PERMISSIONS)) return null

        // The days from 30 days back through tomorrow, in local time.
        val today = LocalDate.now()
        val range = TimeRangeFilter.between(today.minusDays(30).atStartOfDay(), today.plusDays(2).atStartOfDay())
        val days = client.aggregateGroupByPeriod(
            AggregateGroupByPeriodRequest(setOf(StepsRecord.COUNT_TOTAL, HeartRateRecord.BPM_AVG), range, Period.ofDays(1))
        ).flatMap { day ->
            listOfNotNull(
                day.result[StepsRecord.COUNT_TOTAL]?.let { post(MetricType.Steps, it, day.startTime.toLocalDate()) },
                day.result[HeartRateRecord.BPM_AVG]?.let { post(MetricType.Heart, it, day.startTime.toLocalDate()) },
            )
        }
        // Sleep that crosses midnight counts for the waking day.
        val sleep = client.readRecords(ReadRecordsRequest(SleepSessionRecord::class, range)).records.map {
            val minutes = Duration.between(it.startTime, it.endTime).toMinutes()
            post(MetricType.Sleep, minutes, it.endTime.atZone(ZoneId.systemDefault()).toLocalDate())
        }

        return (days + sleep).filter { !it.isEmpty() }
    }

    private fun post(metricType: MetricType, value: Long, date: LocalDate) = MetricPost(
        metric = Metric(MetricValue(value.toInt()), MetricRange(0, 0), metricType),
        date = org.threeten.bp.LocalDate.ofEpochDay(date.toEpochDay()),
    )

    companion object {
        private val READ_PERMISSIONS = listOf(
            HealthConnectPermission.STEPS,
            HealthConnectPermission.HEART_RATE,
            HealthConnectPermission.SLEEP,
        ).map { it.value }
    }
}
