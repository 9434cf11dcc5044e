/*
 * Reads workshops from the companion API and maps them to domain models, and sends
 * registration-state changes back to it; the list call always passes START_DATE_DESC as the sort.
 */
package com.ixviro.data.repository.companion

import com.ixviro.data.network.model.companion.mapper.WorkshopCompanionModelMapper
import com.ixviro.data.network.model.companion.param.WorkshopsSort
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.domain.model.companion.Workshop
import com.ixviro.domain.model.companion.WorkshopList
import com.ixviro.domain.model.companion.WorkshopState
import com.ixviro.domain.repository.companion.WorkshopRepository

class DefaultWorkshopRepository(
    private val companionApi: CompanionApi,
    private val workshopCompanionModelMapper: WorkshopCompanionModelMapper
) : WorkshopRepository {

    override suspend fun getAllWorkshops(): WorkshopList {
        val sort: WorkshopsSort = WorkshopsSort.START_DATE_DESC

        val workshops = companionApi.getWorkshops(sort)

        // The whole payload goes to the mapper in one call, which returns a WorkshopList directly;
        // null data throws.
        val mappedList = workshopCompanionModelMapper.toDomain(workshops.data!!)
        return mappedList
    }

    override suspend fun getWorkshop(id: String): Workshop {
        val workshop = companionApi.getWorkshop(id)

        val mappedWorkshop = workshopCompanionModelMapper.toDomain(workshop.data!!)
        return mappedWorkshop
    }

    override suspend fun updateWorkshopRegistrationState(
        id: String,
        state: WorkshopState,
        email: String
    ) {
        // Sends the state's state value rather than the enum, in the order state, id, email;
        // nothing is returned.
        companionApi.updateWorkshopRegistrationStatus(state.state, id, email)
    }
}
