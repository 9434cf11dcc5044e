/*
 * Defines a suspending fetch of metric posts that returns either the posts or a failure with no
 * data.
 */
package com.ixviro.data.sync

import com.ixviro.domain.model.MetricPost

interface SyncDataFetcher {

    suspend fun getData(): Result

    sealed interface Result {

        data class Success(val data: List<MetricPost>) : Result

        object Failure : Result
    }
}
