/*
 * Loads one workshop by id from the workshop repository, and any exception thrown there reaches
 * the caller unchanged.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.Workshop
import com.ixviro.domain.repository.companion.WorkshopRepository

class GetWorkshopInteractor(
    private val workshopRepository: WorkshopRepository,
) {
    suspend operator fun invoke(workshopId: String): Workshop {
        return workshopRepository.getWorkshop(workshopId)
    }
}
