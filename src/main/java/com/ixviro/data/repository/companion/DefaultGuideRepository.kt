/*
 * Fetches one guide by id from CompanionApi and maps its data into a domain Guide, with no
 * caching. A missing data body throws at the !! on every call.
 */
package com.ixviro.data.repository.companion

import com.ixviro.data.network.model.companion.mapper.GuideCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.domain.model.companion.Guide
import com.ixviro.domain.repository.companion.GuideRepository

class DefaultGuideRepository(
    private val companionApi: CompanionApi,
    private val guideCompanionModelMapper: GuideCompanionModelMapper
) : GuideRepository {

    override suspend fun getGuide(guideId: String): Guide {
        val guide = companionApi.getGuide(guideId)
        return guideCompanionModelMapper.toDomain(guide.data!!)
    }
}
