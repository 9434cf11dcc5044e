/*
 * Declares a suspend read of DailyContent and a suspend invalidate call.
 */
package com.ixviro.domain.repository.companion

import com.ixviro.domain.model.companion.DailyContent

interface DailyContentRepository {
    suspend fun getDailyContent(): DailyContent
    suspend fun invalidate()
}
