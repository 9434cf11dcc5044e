/*
 * Declares one suspend call that fetches a Strategy by its string id.
 */
package com.ixviro.domain.repository.companion

import com.ixviro.domain.model.companion.Strategy

interface StrategyRepository {
    suspend fun getStrategy(id: String): Strategy
}
