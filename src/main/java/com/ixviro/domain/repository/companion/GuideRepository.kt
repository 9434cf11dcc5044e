/*
 * Declares one suspend call that fetches a companion Guide by string id.
 */
package com.ixviro.domain.repository.companion

import com.ixviro.domain.model.companion.Guide

interface GuideRepository {
    suspend fun getGuide(guideId: String): Guide
}
