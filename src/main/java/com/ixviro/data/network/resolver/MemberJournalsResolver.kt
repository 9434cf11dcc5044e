/*
 * Fetches one page of a member's journals from the v3 API for an inclusive date range and returns
 * the non-null entries. The page size is set to the number of days the range covers.
 */
package com.ixviro.data.network.resolver

import com.ixviro.data.network.model.v3.dto.JournalDto
import com.ixviro.data.network.model.v3.filter.JournalFilter
import com.ixviro.data.network.model.v3.response.PagingDataResponse
import com.ixviro.data.network.service.ApiV3Service
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class MemberJournalsResolver(private val apiV3Service: ApiV3Service) {

    suspend fun getMemberJournals(
        memberId: String,
        includeComments: Int,
        filter: JournalFilter,
        startDate: LocalDate,
        endDate: LocalDate
    ): List<JournalDto> {
        // The day count is inclusive, so a start and end six days apart give a page size of 7.
        val limit = ChronoUnit.DAYS.between(startDate, endDate).toInt() + 1
        // The threetenbp LocalDate.toString call renders ISO yyyy-MM-dd text for both bounds.
        val from = startDate.toString()
        val to = endDate.toString()
        // The second argument of the service call is left at its default value
        val response: PagingDataResponse<JournalDto> = apiV3Service.getMemberJournalList(
            memberId,
            perPage = limit,
            startDate = from,
            endDate = to,
            includeComments = includeComments,
            filter = filter
        )
        // A missing data list yields an empty list and null items are dropped, so callers never
        // receive nulls.
        return response.data?.filterNotNull() ?: emptyList()
    }
}
