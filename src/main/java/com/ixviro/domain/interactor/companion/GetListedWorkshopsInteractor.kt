/*
 * Returns the complete workshop list from the workshop repository, and errors from that call reach
 * the caller.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.WorkshopList
import com.ixviro.domain.repository.companion.WorkshopRepository

class GetListedWorkshopsInteractor(
    private val workshopRepository: WorkshopRepository,
) {
    suspend operator fun invoke(): WorkshopList = workshopRepository.getAllWorkshops()
}
