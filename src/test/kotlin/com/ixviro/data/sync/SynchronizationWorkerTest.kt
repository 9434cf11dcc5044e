package com.ixviro.data.sync

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.fitness.FitnessStore
import com.google.android.gms.fitness.data.DataType
import com.ixviro.backend.state.Member
import com.ixviro.testing.BackendRule
import com.ixviro.testing.signInToGoogleWithFitScopes
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.startWorkManager
import com.ixviro.testing.waitUntil
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The hourly sync of a member whose device is Google Fit: the dashboard's start enqueues it, and
 * its run posts what the phone's fitness store holds to the member's journals.
 */
@RunWith(RobolectricTestRunner::class)
class SynchronizationWorkerTest {

    @get:Rule
    val backend = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val state get() = backend.server.state()

    /**
     * As work-testing's TestDriver.setPeriodDelayMet: once the last run is over, its period is taken
     * as passed (the last enqueue time goes back one interval) and the schedulers get the work again.
     */
    private fun periodPasses(id: String) {
        val workManager = WorkManagerImpl.getInstance(app)
        val specs = workManager.workDatabase.workSpecDao()
        waitUntil { specs.getWorkSpec(id)!!.state == WorkInfo.State.ENQUEUED && !workManager.processor.hasWork() }
        val spec = specs.getWorkSpec(id)!!
        specs.setLastEnqueuedTime(id, spec.lastEnqueueTime - spec.intervalDuration)
        workManager.schedulers.forEach { it.schedule(specs.getWorkSpec(id)!!) }
    }

    private fun noonOf(day: LocalDate) = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun `a Google Fit member's start enqueues the hourly sync, which posts the phone's steps and heart rate to the journals`() {
        synchronized(state) {
            state.members[1L]!!.device = Member.Device().apply {
                id = 702; deviceName = "googlefit"; deviceId = "GOOGLEFIT-1-702"; lastContact = state.now()
            }
        }
        startWorkManager()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        signInToGoogleWithFitScopes()
        val day = LocalDate.now().minusDays(8)
        FitnessStore.insertDataPoint(DataType.TYPE_STEP_COUNT_DELTA, noonOf(day), noonOf(day) + 600_000, 2500)
        FitnessStore.insertDataPoint(DataType.TYPE_STEP_COUNT_DELTA, noonOf(day) + 3_600_000, noonOf(day) + 4_200_000, 1821)
        FitnessStore.insertDataPoint(DataType.TYPE_HEART_RATE_BPM, noonOf(day), noonOf(day), 71.6f)

        startSignedIn()

        val journal = { synchronized(state) { state.journalsOf(1, day, day).firstOrNull() } }
        waitUntil { journal()?.steps == 4321L }
        assertEquals(72, journal()!!.metrics["heart"]!!.value)
        assertEquals(setOf(DataType.TYPE_STEP_COUNT_DELTA), FitnessStore.recordingSubscriptions())

        // an hour later the next run posts what the phone counted since
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DeviceConnectionSync").get().single()
        FitnessStore.insertDataPoint(DataType.TYPE_STEP_COUNT_DELTA, noonOf(day.plusDays(1)), noonOf(day.plusDays(1)), 1500)
        periodPasses(work.id.toString())
        waitUntil { synchronized(state) { state.journalsOf(1, day.plusDays(1), day.plusDays(1)).firstOrNull()?.steps } == 1500L }
    }
}
