/*
 * Returns the activity detail stored under a Long key, or null if absent.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.ActivityDetail

internal class ActivityDetailLookup(val map: Map<Long, ActivityDetail>) : (Long) -> ActivityDetail? {
    override fun invoke(it: Long): ActivityDetail? {
        return map[it]
    }
}
