// Stand-in for com.google.android.gms.fitness.request.SessionReadRequest (play-services-fitness,
// not served by the registry): which sessions to read, over which time interval.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class SessionReadRequest private constructor(
    internal val startMillis: Long,
    internal val endMillis: Long,
    internal val includeSleepSessions: Boolean,
    internal val dataTypes: List<DataType>,
    internal val fromAllApps: Boolean,
    internal val serverQueriesEnabled: Boolean
) {
    override fun toString(): String =
        "SessionReadRequest{$startMillis-$endMillis, sleep=$includeSleepSessions, types=$dataTypes}"

    class Builder {
        private var startMillis = 0L
        private var endMillis = 0L
        private var includeSleepSessions = false
        private val dataTypes = mutableListOf<DataType>()
        private var fromAllApps = false
        private var serverQueriesEnabled = false

        fun readSessionsFromAllApps(): Builder = apply { fromAllApps = true }

        /** Sleep sessions are left out of the response unless this is called. */
        fun includeSleepSessions(): Builder = apply { includeSleepSessions = true }

        fun read(dataType: DataType): Builder = apply { dataTypes += dataType }

        fun setTimeInterval(startTime: Long, endTime: Long, timeUnit: TimeUnit): Builder = apply {
            startMillis = timeUnit.toMillis(startTime)
            endMillis = timeUnit.toMillis(endTime)
        }

        fun enableServerQueries(): Builder = apply { serverQueriesEnabled = true }

        fun build(): SessionReadRequest {
            check(startMillis in 1 until endMillis) { "Invalid time interval: $startMillis-$endMillis" }
            return SessionReadRequest(
                startMillis, endMillis, includeSleepSessions, dataTypes.toList(), fromAllApps, serverQueriesEnabled
            )
        }
    }
}
