/*
 * Loads one strategy by id from the strategy repository and returns it as is, passing on any
 * repository failure.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.Strategy
import com.ixviro.domain.repository.companion.StrategyRepository

class GetStrategyInteractor(
    private val strategyRepository: StrategyRepository,
) {
    suspend operator fun invoke(strategyId: String): Strategy {
        return strategyRepository.getStrategy(strategyId)
    }
}
