/*
 * Counts down to the current user's program start and publishes the days, hours, minutes and
 * tenths of seconds as LiveData. startTimer reads programStart from UserProfileRepository. If
 * there is no user, no start date, or a start date already past, it fires reloadUserEvent instead
 * of counting. Otherwise it replaces any running CountDownTimer with one that ticks every 100 ms.
 * Each tick splits the remaining milliseconds into the four fields, and onFinish clears the timer
 * and fires the reload event.
 */
package com.ixviro.presentation.feature.activity

import android.os.CountDownTimer

import androidx.lifecycle.MutableLiveData

import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent

import java.util.Date
import java.util.concurrent.TimeUnit


/**
 * Program not started Screen ViewModel.
 */
class ProgramNotStartedViewModel(
    private val userProfileRepository: UserProfileRepository
) : BaseViewModel() {

    val reloadUserEvent = SingleLiveEvent<Unit?>()

    val daysUntilStart = MutableLiveData(0)

    val hoursUntilStart = MutableLiveData(0)

    val minutesUntilStart = MutableLiveData(0)

    val secondsUntilStart = MutableLiveData(0.0)

    /**
     * Holds the running countdown so releaseTimer can cancel it; it is null when no countdown
     * runs.
     */
    var timer: CountDownTimer? = null

    /**
     * Create timer with time left until user programStart.
     */
    fun startTimer() {
        val programStart = userProfileRepository.getCurrentUser()?.programStart

        // -1 covers a missing user or start date, so those cases take the reload path below.
        val millisUntilStart = programStart?.time?.minus(Date().time) ?: -1

        if (millisUntilStart < 0) {
            reloadUserEvent.call()
            return
        }

        // Cancels any earlier timer so that repeated starts never leave two timers writing the
        // same fields.
        releaseTimer()

        timer = object : CountDownTimer(millisUntilStart, 100) {

            override fun onTick(timeDifference: Long) {

                // Each field is subtracted before the next is computed. For example, 90,061,500 ms
                // gives 1 day and leaves 3,661,500; then 1 hour, leaving 61,500; then 1 minute,
                // leaving 1,500; then 1.5 seconds.
                daysUntilStart.value = TimeUnit.MILLISECONDS.toDays(timeDifference).toInt()
                val remainingTimeInMillis = timeDifference.minus(
                    TimeUnit.DAYS.toMillis(daysUntilStart.value!!.toLong())
                )

                hoursUntilStart.value = TimeUnit.MILLISECONDS.toHours(remainingTimeInMillis).toInt()
                val remainingTimeInMillis2 = remainingTimeInMillis.minus(
                    TimeUnit.HOURS.toMillis(hoursUntilStart.value!!.toLong())
                )

                minutesUntilStart.value =
                    TimeUnit.MILLISECONDS.toMinutes(remainingTimeInMillis2).toInt()
                val remainingTimeInMillis3 = remainingTimeInMillis2.minus(
                    TimeUnit.MINUTES.toMillis(minutesUntilStart.value!!.toLong())
                )

                // This truncates to tenths: 1,549 ms becomes 15, then 1.5.
                secondsUntilStart.value = (remainingTimeInMillis3 / 100) / 10.0
            }

            override fun onFinish() {
                // Clears the finished timer before asking for a reload.
                releaseTimer()
                reloadUserEvent.call()
            }
        }.apply {
            start()
        }
    }

    /**
     * Releases timer.
     */
    fun releaseTimer() {
        timer?.cancel()
        timer = null
    }

}
