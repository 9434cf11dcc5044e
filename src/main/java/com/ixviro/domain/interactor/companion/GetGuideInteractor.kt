/*
 * Fetches a single guide by id by passing the id straight to the guide repository, adding no
 * logic.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.Guide
import com.ixviro.domain.repository.companion.GuideRepository

class GetGuideInteractor(
    private val guideRepository: GuideRepository,
) {
    suspend operator fun invoke(guideId: String): Guide {
        return guideRepository.getGuide(guideId)
    }
}
