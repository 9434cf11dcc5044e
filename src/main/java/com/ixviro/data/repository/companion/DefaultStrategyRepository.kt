/*
 * Fetches one strategy by id from the companion API and converts the response's data payload into
 * the domain model through the injected mapper.
 */
package com.ixviro.data.repository.companion

import com.ixviro.data.network.model.companion.dto.StrategyDto
import com.ixviro.data.network.model.companion.mapper.StrategyCompanionModelMapper
import com.ixviro.data.network.model.v3.response.DataResponse
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.domain.model.companion.Strategy
import com.ixviro.domain.repository.companion.StrategyRepository

class DefaultStrategyRepository(
    private val companionApi: CompanionApi,
    private val strategyCompanionModelMapper: StrategyCompanionModelMapper
) : StrategyRepository {

    override suspend fun getStrategy(id: String): Strategy {
        val strategy: DataResponse<StrategyDto> = companionApi.getStrategy(id)
        // The envelope's data must be present; a null value makes the non-null assertion throw
        // NullPointerException instead of returning.
        return strategyCompanionModelMapper.toDomain(strategy.data!!)
    }
}
