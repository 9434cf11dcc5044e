// Stand-in for com.google.android.gms.fitness.data.Session (play-services-fitness, not served by
// the registry): a span of one activity, such as a night's sleep.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class Session internal constructor(
    val identifier: String,
    val activity: String,
    private val startMillis: Long,
    private val endMillis: Long
) {
    fun getStartTime(timeUnit: TimeUnit): Long = timeUnit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(timeUnit: TimeUnit): Long = timeUnit.convert(endMillis, TimeUnit.MILLISECONDS)

    override fun toString(): String = "Session{$identifier $activity $startMillis-$endMillis}"
}
