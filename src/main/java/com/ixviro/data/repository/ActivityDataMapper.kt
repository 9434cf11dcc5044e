/*
 * Maps an activity detail to a journal store request entry with its id, minutes and converted
 * steps, plus a deletion flag fixed when the mapper is built.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.request.StoreJournalRequest
import com.ixviro.domain.model.ActivityDetail

internal class ActivityDataMapper(private val isDeletion: Boolean) : (ActivityDetail) -> StoreJournalRequest.ActivityData {
    override fun invoke(detail: ActivityDetail): StoreJournalRequest.ActivityData {
        return StoreJournalRequest.ActivityData(
            detail.activityId,
            detail.minutes,
            detail.convertedSteps,
            // deletion flag sent as 1 / 0
            if (isDeletion) 1 else 0
        )
    }

}
