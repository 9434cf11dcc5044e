package com.ixviro.data.sync.googleFit

import com.google.android.gms.fitness.FitnessStore
import com.google.android.gms.fitness.data.DataType
import com.ixviro.data.sync.SyncDataFetcher
import com.ixviro.domain.model.MetricType
import com.ixviro.testing.BackendRule
import com.ixviro.testing.signInToGoogleWithFitScopes
import com.ixviro.testing.waitUntil
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * What the Google Fit fetcher reads from the phone's Fit store, as the sync worker gets it: one
 * post per day and metric (steps summed, heart rate averaged, sleep in minutes on the waking day),
 * and nothing without the fitness scopes granted.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GoogleFitSyncDataFetcherTest {

    @get:Rule
    val backend = BackendRule()

    private val zone = TimeZone.getDefault()

    @After
    fun restore() = TimeZone.setDefault(zone)

    /** Fit's tasks answer on the main thread, which the wait runs. */
    private fun fetch(fetcher: GoogleFitSyncDataFetcher): SyncDataFetcher.Result {
        val result = CoroutineScope(Dispatchers.IO).async { fetcher.getData() }
        waitUntil { result.isCompleted }
        return result.getCompleted()
    }

    @Test
    fun `the fetcher maps the stored steps, heart rate and sleep into daily posts`() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val fetcher = GlobalContext.get().get<GoogleFitSyncDataFetcher>()
        assertEquals(SyncDataFetcher.Result.Failure, fetch(fetcher))

        // Signed in with the scopes asked for, as Google sign-in leaves the member after connecting.
        signInToGoogleWithFitScopes()
        val day = LocalDate.now(ZoneOffset.UTC).minusDays(1)
        fun at(hour: Int, minute: Int = 0, second: Int = 0, date: LocalDate = day) =
            date.atTime(hour, minute, second).toInstant(ZoneOffset.UTC).toEpochMilli()
        FitnessStore.insertDataPoint(DataType.TYPE_STEP_COUNT_DELTA, at(8), at(9), 1200)
        FitnessStore.insertDataPoint(DataType.TYPE_STEP_COUNT_DELTA, at(17), at(18), 800)
        FitnessStore.insertDataPoint(DataType.TYPE_HEART_RATE_BPM, at(10), at(10), 70f)
        FitnessStore.insertDataPoint(DataType.TYPE_HEART_RATE_BPM, at(11), at(11), 75f)
        FitnessStore.insertSession(FitnessStore.SLEEP_ACTIVITY, at(23, date = day.minusDays(1)), at(6, 59, 30))

        val posts = (fetch(fetcher) as SyncDataFetcher.Result.Success).data
            .map { Triple(it.metric.metricType, it.metric.value, it.date.toString()) }
        assertEquals(
            setOf(Triple(MetricType.Steps, 2000, "$day"), Triple(MetricType.Heart, 73, "$day"), Triple(MetricType.Sleep, 479, "$day")),
            posts.toSet()
        )
        assertEquals(3, posts.size)
    }
}
