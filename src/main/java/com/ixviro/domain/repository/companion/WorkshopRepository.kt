/*
 * Declares suspend access to companion workshops: the WorkshopList, one Workshop by string id, and
 * an update of a workshop's WorkshopState that takes an email.
 */
package com.ixviro.domain.repository.companion

import com.ixviro.domain.model.companion.Workshop
import com.ixviro.domain.model.companion.WorkshopList
import com.ixviro.domain.model.companion.WorkshopState

interface WorkshopRepository {
    suspend fun getAllWorkshops(): WorkshopList
    suspend fun getWorkshop(id: String): Workshop
    suspend fun updateWorkshopRegistrationState(id: String, state: WorkshopState, email: String)
}
