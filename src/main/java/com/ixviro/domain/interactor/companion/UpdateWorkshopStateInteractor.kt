package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.WorkshopState
import com.ixviro.domain.repository.companion.WorkshopRepository

/**
 * Updates the registration state of a workshop.
 */
class UpdateWorkshopStateInteractor(
    private val workshopRepository: WorkshopRepository,
) {
    suspend operator fun invoke(
        workshopId: String,
        workshopState: WorkshopState,
        email: String,
    ) {
        // email is forwarded unchanged; this interactor adds no validation.
        workshopRepository.updateWorkshopRegistrationState(workshopId, workshopState, email)
    }
}
