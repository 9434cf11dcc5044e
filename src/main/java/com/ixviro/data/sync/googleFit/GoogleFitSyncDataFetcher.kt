/*
 * Supplies the sync layer with Google Fit data as MetricPosts. getData logs the start, checks that
 * the signed-in account holds read access to steps, sleep and heart rate, then asks
 * GoogleFitHelper for entries in a fixed window and maps each through GoogleFitModelMapper. A
 * missing permission or any non-cancellation exception yields Failure; cancellation is rethrown so
 * coroutine cancellation propagates.
 */
package com.ixviro.data.sync.googleFit

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.ixviro.data.sync.SyncDataFetcher
import com.ixviro.data.sync.googleFit.helper.GoogleFitHelper
import com.ixviro.data.sync.googleFit.helper.GoogleFitMetricType
import com.ixviro.domain.model.MetricPost
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class GoogleFitSyncDataFetcher constructor(
        private val googleFitModelMapper: GoogleFitModelMapper,
        private val googleFitHelper: GoogleFitHelper,
        private val googleFitConnectionLogger: GoogleFitConnectionLogger,
        private val applicationContext: Context
) : SyncDataFetcher {

    override suspend fun getData(): SyncDataFetcher.Result {
        googleFitConnectionLogger.log(GoogleConnectionEvents.STARTING_GOOGLE_FIT_WORKER)
        if (!checkGoogleApiAvailable()) return SyncDataFetcher.Result.Failure
        val data = try {
            getDataImpl()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e)
            null
        }

        return data?.let { SyncDataFetcher.Result.Success(it) } ?: SyncDataFetcher.Result.Failure
    }

    private fun checkGoogleApiAvailable(): Boolean {
        val fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ).build()
        // hasPermissions is false unless the account has all three read grants, and that result
        // decides whether fetching runs at all.
        val account = GoogleSignIn.getAccountForExtension(applicationContext, fitnessOptions)
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            googleFitConnectionLogger.log(GoogleConnectionEvents.OAUTH_PERMISSIONS_NOT_GRANTED)
            return false
        }
        googleFitConnectionLogger.log(GoogleConnectionEvents.GOOGLE_FIT_WORKER_STARTED)
        return true
    }

    private suspend fun getDataImpl(): List<MetricPost> {
        val today = LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC)
        // The window runs from midnight 30 days back to midnight two days ahead of the UTC date:
        // at 10:00 on day D it covers 00:00 of D-30 to 00:00 of D+2.
        val start = today.minusDays(30).withHour(0).withMinute(0).withSecond(0).withNano(0)
        val end = today.plusDays(2).withHour(0).withMinute(0).withSecond(0).withNano(0)
        val timeZone = Calendar.getInstance().timeZone
        // rawOffset is in milliseconds and excludes daylight saving; converting to hours
        // truncates, so 3,600,000 ms gives 1, and the start becomes midnight at that offset while
        // the end stays at UTC midnight.
        val offsetHours = TimeUnit.HOURS.convert(timeZone.rawOffset.toLong(), TimeUnit.MILLISECONDS).toInt()
        val startInstant = start.toInstant(ZoneOffset.ofHours(offsetHours))
        val endInstant = end.toInstant(ZoneOffset.UTC)
        
        return googleFitHelper.getEntries(startInstant, endInstant, GoogleFitMetricType.VALUES)
                .asSequence()
                .map(googleFitModelMapper::toMetricPost)
                .filter { !it.isEmpty() }
                .toList()
    }
}
