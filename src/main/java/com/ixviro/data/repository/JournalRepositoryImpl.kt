/*
 * Loads the member's journals from the v3 API and maps them to domain Journal objects.
 * getJournalOrCreate asks for the member's own journal for one day and, when nothing maps back,
 * stores a new journal for that day and maps the response instead. getJournalById fetches and maps
 * a single journal by id. The member id comes from the user profile repository, and the day string
 * comes from the shared date formatter.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.dto.JournalDto
import com.ixviro.data.network.model.v3.filter.JournalFilter
import com.ixviro.data.network.model.v3.mapper.JournalV3ModelMapper
import com.ixviro.data.network.model.v3.request.StoreJournalRequest
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.Journal
import com.ixviro.domain.repository.JournalRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.utils.DateTimeFormatter
import java.util.Date

class JournalRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val journalV3ModelMapper: JournalV3ModelMapper,
    private val userProfileRepository: UserProfileRepository,
) : JournalRepository {

    // Returns the member's journal for the given day, creating one if none can be loaded.
    override suspend fun getJournalOrCreate(date: Date): Journal {
        val memberId = userProfileRepository.getUserId().toString()
        val dateStr = DateTimeFormatter.convertDateForRequest(date)
        // Start and end date are the same day and perPage is 1, so at most one journal for that
        // day is considered, without its comments.
        val journalsResult = apiV3Service.getMemberJournalList(
            memberId = memberId,
            startDate = dateStr,
            endDate = dateStr,
            perPage = 1,
            includeComments = 0,
            filter = JournalFilter.SELF
        )
        val existingJournal = journalsResult.data?.firstOrNull()
            ?.let { dto: JournalDto -> journalV3ModelMapper.toDomain(dto, null) }

        // A null list, an empty list or a first item the mapper turns into null all lead to
        // creating a new journal.
        return if (existingJournal != null) {
            existingJournal
        } else {
            val createJournalResult = apiV3Service.storeJournal(
                StoreJournalRequest(
                    memberId = memberId,
                    date = dateStr
                )
            )
            val newJournal = createJournalResult.data

            // Throws NullPointerException when the store response has no data or the mapper
            // returns null.
            newJournal?.let { journalV3ModelMapper.toDomain(it, null) }!!
        }
    }

    override suspend fun getJournalById(id: Long): Journal {
        val result = apiV3Service.getJournalById(id)
        // Both this and the mapped result are asserted non-null, so an empty response throws
        // instead of returning.
        val responseData = result.data!!
        return journalV3ModelMapper.toDomain(responseData, null)!!
    }
}
