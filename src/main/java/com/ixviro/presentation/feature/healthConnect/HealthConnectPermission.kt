/*
 * Lists the record types this screen can request, each carrying its Health Connect read permission
 * string, so entries convert to and from the strings used by the permission contract.
 */
package com.ixviro.presentation.feature.healthConnect

import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord

enum class HealthConnectPermission(val value: String) {
    EXERCISE(ExerciseSessionRecord::class.toValue()),
    HEART_RATE(HeartRateRecord::class.toValue()),
    SLEEP(SleepSessionRecord::class.toValue()),
    STEPS(StepsRecord::class.toValue()),
    WEIGHT(WeightRecord::class.toValue());

    companion object {
        /**
         * first throws NoSuchElementException when the string matches no entry.
         */
        fun of(value: String) = HealthConnectPermission.values().first { it.value == value }
    }
}
