/*
 * Declares a suspend read of the Plan and a suspend invalidate call.
 */
package com.ixviro.domain.repository.companion

import com.ixviro.domain.model.companion.Plan

interface PlanRepository {
    suspend fun getPlan(): Plan
    suspend fun invalidate()
}
